package app.read.page;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter as the reader holds it: its index in the chapter list, its load state (1 loading,
 * 2 loaded, 3 failed with {@link #message}, 4 empty, 5 no chapter list) and, once loaded, its pages.
 * The load state reads as {@code status} through its accessors.
 */
public final class Chapter {
    /** Load states as the network loader names them. */
    public static final int LOAD_SUCCESS = 2, LOAD_ERROR = 3;

    public final int index;
    /**
     * Starts at 1, loading, until the loader sets another state.
     */
    public int loadState = 1;
    public String message;
    public final List<PageContent> txtPageList = new ArrayList<>();

    public Chapter(int index) {
        this.index = index;
    }

    /**
     * getStatus, setStatus, getState and setState all read or write the one field loadState.
     */
    public int getStatus() {
        return loadState;
    }

    public void setStatus(int status) {
        loadState = status;
    }

    public int getState() {
        return loadState;
    }

    public void setState(int state) {
        loadState = state;
    }

    public int getPageCount() {
        return txtPageList.size();
    }

    /** The page at {@code position}, or null when there is none. */
    public PageContent getPage(int position) {
        return position >= 0 && position < txtPageList.size() ? txtPageList.get(position) : null;
    }
}
