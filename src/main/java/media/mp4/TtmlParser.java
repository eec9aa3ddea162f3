/*
 * Holds parsing state: a position, a state value starting at 0 and a stack list. It also has
 * shared splitters on ':' and '*', and a TimeIndex type that pairs a timestamp with an index.
 */
package media.mp4;

import com.google.common.base.Splitter;

import java.util.ArrayList;

public final class TtmlParser {
    public static final Splitter colonSplitter = Splitter.on(':');
    public static final Splitter wildcardSplitter = Splitter.on('*');
    public int position;
    public final ArrayList stack = new ArrayList();
    public int state = 0;

    public static final class TimeIndex {
        public final int index;
        public final long timestamp;

        public TimeIndex(long timestamp, int index) {
            this.timestamp = timestamp;
            this.index = index;
        }
    }
}
