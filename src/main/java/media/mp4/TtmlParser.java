package media.mp4;

import java.util.ArrayList;

public final class TtmlParser {
    /**
     * Both fields are built once and shared by every instance.
     */
    public static final p7.m_2 colonSplitter = new p7.m_2(new p7.l_2(new p7.b_2.b_3(':')));
    public static final p7.m_2 wildcardSplitter = new p7.m_2(new p7.l_2(new p7.b_2.b_3('*')));
    public int position;
    public final ArrayList stack = new ArrayList();
    public int state = 0;

    public static final class TimeIndex {
        public final int index;
        public final long timestamp;

        /**
         * The timestamp comes first here, although the field order lists index first.
         */
        public TimeIndex(long timestamp, int index) {
            this.timestamp = timestamp;
            this.index = index;
        }
    }
}
