/*
 * Data holder for a named section and its list of segments, where each segment carries start and
 * end positions, text or content, and a SegmentType that defaults to SELF.
 */
package app.model;

import app.type.SegmentType;

import java.util.List;

/**
 * 章节结构：名称及其下的 Segment 列表。
 */
public final class Section {

    /** 子段落：带起止位置、文本与样式类型。 */
    public static final class Segment {
        public int start;
        public int end;
        public String text;
        /**
         * SELF stays the type unless the SegmentType constructor sets another one.
         */
        public SegmentType type = SegmentType.SELF;
        public String content;

        /**
         * This constructor fills text but does not use its string type argument, so type stays
         * SELF and content stays null.
         */
        public Segment(int start, int end, String text, String type) {
            this.start = start;
            this.end = end;
            this.text = text;
        }

        public SegmentType getType() {
            return this.type;
        }

        /**
         * This constructor fills content and the given type and leaves text null.
         */
        public Segment(int start, int end, String content, SegmentType type) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.type = type;
        }
    }

    public String name;
    public List<Segment> segments;
}
