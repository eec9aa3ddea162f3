/*
 * When run, sets the X and Y scale of the view that RecyclerViewFastScroller.b returns for the
 * held scroller back to 1.0.
 */
package fastscroller;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

public final class ScaleResetRunnable implements Runnable {
    public final RecyclerViewFastScroller scroller;

    public ScaleResetRunnable(RecyclerViewFastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        RecyclerViewFastScroller.b(this.scroller).setScaleX(1.0F);
        RecyclerViewFastScroller.b(this.scroller).setScaleY(1.0F);
    }
}
