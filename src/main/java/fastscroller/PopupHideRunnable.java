/*
 * When run, passes the held scroller's popup text view and false to RecyclerViewFastScroller.i.
 * The scroller is fixed at construction.
 */
package fastscroller;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

public final class PopupHideRunnable implements Runnable {
    public final RecyclerViewFastScroller scroller;

    public PopupHideRunnable(RecyclerViewFastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        RecyclerViewFastScroller.i(this.scroller.getPopupTextView(), false);
    }
}
