/*
 * Models parsed MP4 boxes as a tree. Every box keeps its 32-bit type code, container boxes hold
 * child lists of leaves and containers, and leaf boxes keep their payload bytes. Lookups scan the
 * children in insertion order, and toString shows type codes as four characters.
 */
package media.mp4;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.exoplayer2.util.ParsableByteArray;

public abstract class Mp4Box {
    public final int boxType;

    public Mp4Box(int type) {
        this.boxType = type;
    }

    /**
     * Takes the four bytes from most to least significant as characters, e.g. 0x61626364 becomes
     * "abcd".
     */
    public static String fourCcToString(int type) {
        StringBuilder sb2 = new StringBuilder(4);
        sb2.append((char) ((type >> 24) & 255));
        sb2.append((char) ((type >> 16) & 255));
        sb2.append((char) ((type >> 8) & 255));
        sb2.append((char) (type & 255));
        return sb2.toString();
    }

    @Override
    public String toString() {
        int type = this.boxType;
        return fourCcToString(type);
    }

    public static final class ContainerBox extends Mp4Box {
        public final ArrayList containers;
        public final long duration;
        public final ArrayList leaves;

        public ContainerBox(int type, long duration) {
            super(type);
            this.duration = duration;
            this.leaves = new ArrayList();
            this.containers = new ArrayList();
        }

        @Nullable
        public final ContainerBox findContainer(int type) {
            int size = this.containers.size();
            for (int index = 0; index < size; index++) {
                ContainerBox containerBox = (ContainerBox) this.containers.get(index);
                if (containerBox.boxType == type) {
                    return containerBox;
                }
            }
            return null;
        }

        @Nullable
        public final LeafBox findLeaf(int type) {
            int size = this.leaves.size();
            for (int index = 0; index < size; index++) {
                LeafBox leafBox = (LeafBox) this.leaves.get(index);
                if (leafBox.boxType == type) {
                    return leafBox;
                }
            }
            return null;
        }

        @Override
        public final String toString() {
            String fourCcToString = Mp4Box.fourCcToString(this.boxType);
            String arrays = Arrays.toString(this.leaves.toArray());
            String arrays2 = Arrays.toString(this.containers.toArray());
            // The extra 22 characters are exactly the two labels: " leaves: " has 9 and "
            // containers: " has 13.
            StringBuilder sb2 = new StringBuilder(arrays2.length() + arrays.length() + fourCcToString.length() + 22);
            sb2.append(fourCcToString);
            sb2.append(" leaves: ");
            sb2.append(arrays);
            sb2.append(" containers: ");
            sb2.append(arrays2);
            return sb2.toString();
        }
    }

    public static final class LeafBox extends Mp4Box {
        public final ParsableByteArray data;

        public LeafBox(int type, ParsableByteArray data) {
            super(type);
            this.data = data;
        }
    }
}
