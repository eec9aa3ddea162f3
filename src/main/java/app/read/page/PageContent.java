package app.read.page;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a chapter: its lines (the lines before {@link #splitIndex}, the title lines, are the
 * chapter title; a body line ending in '\n' ends its paragraph), for each line the paragraph it
 * belongs to, and the character boxes of each line, filled in when the page is drawn.
 */
public final class PageContent {
    public int position;
    public int splitIndex;
    public final List<String> lines = new ArrayList<>();
    /**
     * One entry per line, kept parallel to lines.
     */
    public final List<Integer> segmentEnds = new ArrayList<>();
    public final List<LineRegions> regions = new ArrayList<>();

    public int getTitleLines() {
        return splitIndex;
    }

    public List<LineRegions> getLineRegions() {
        return regions;
    }

    public String getLine(int index) {
        return lines.get(index);
    }

    /**
     * Reads the same list as getLine; title lines are the indices below splitIndex.
     */
    public String getTitleLine(int index) {
        return lines.get(index);
    }

    /** The paragraph number of line {@code index}, counted from the chapter's start. */
    public int segmentOf(int index) {
        return segmentEnds.get(index);
    }
}
