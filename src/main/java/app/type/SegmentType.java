package app.type;

/**
 * Section.Segment 的样式类型
 */
public enum SegmentType {
    /**
     * SELF is the only value, so every segment has this style.
     */
    SELF
}
