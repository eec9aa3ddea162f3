/*
 * Supplies, on each invoke() call, a new RecyclerViewFastScroller$adapterDataObserver$1$1 built
 * around this factory. The factory keeps the scroller it was given for that object to reach.
 */
package fastscroller;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller$adapterDataObserver$1$1;

import z8.k_2;

public final class AdapterObserverFactory extends k_2 implements y8.a_2 {
    public final RecyclerViewFastScroller scroller;

    public AdapterObserverFactory(RecyclerViewFastScroller scroller) {
        super(0);
        this.scroller = scroller;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new object, so repeated calls never return the same instance.
        return new RecyclerViewFastScroller$adapterDataObserver$1$1(this);
    }
}
