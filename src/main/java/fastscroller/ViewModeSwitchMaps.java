/*
 * Builds a set of int lookup tables once, when the class is first initialized. Eleven of them have
 * one slot per RecyclerViewFastScroller.b_2 constant, and sizeMap has one slot per element of the
 * array that j_2.b(2) returns. Every table stores a case number, 1 or 2, in its slots 0 and 1. The
 * tables are shared static arrays, and nothing in this class writes to them after the static
 * block.
 */
package fastscroller;

import com.bumptech.glide.j_2;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

// Lookup tables used by enum-based switches.
public final class ViewModeSwitchMaps {
    /**
     * This is the only table with reversed entries: slot 1 holds 1 and slot 0 holds 2, so the b_2
     * constant at position 1 selects case 1. It is also the only table created by its own
     * initializer, which runs before the static block fills it.
     */
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2 = new int[RecyclerViewFastScroller.b_2.values().length];
    /**
     * Each remaining b_2 table is created in the static block and maps slot 0 to 1 and slot 1 to
     * 2, so the first b_2 constant selects case 1.
     */
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$;
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$;
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$;
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$;
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$;
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$;
    /**
     * Its length comes from the j_2.b(2) call rather than from b_2, but it is filled with the same
     * slot 0 to 1 and slot 1 to 2 pattern.
     */
    public static final int[] sizeMap;
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$;
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$;
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$$;
    public static final int[] $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$$$;

    static {
        // Writing slots 0 and 1 requires b_2 to have at least two constants. With fewer, the write
        // throws and class initialization fails. Any slots from index 2 upward keep Java's default
        // of 0.
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2[1] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2[0] = 2;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$[1] = 2;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$[1] = 2;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$[1] = 2;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$[1] = 2;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$[1] = 2;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$[1] = 2;
        // The same rule applies here: the array that j_2.b(2) returns must have a length of at
        // least two, or the write to slot 1 throws during class initialization.
        sizeMap = new int[j_2.b(2).length];
        sizeMap[0] = 1;
        sizeMap[1] = 2;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$[1] = 2;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$[1] = 2;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$$[1] = 2;
        // This is the last table filled, and after it the class holds twelve arrays in all.
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$$$ = new int[RecyclerViewFastScroller.b_2.values().length];
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$$$[0] = 1;
        $SwitchMap$com$qtalk$recyclerviewfastscroller$RecyclerViewFastScroller$b_2$$$$$$$$$$[1] = 2;
    }
}
