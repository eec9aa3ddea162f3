package app.adapter.listener;

import android.view.View;

/** Drag/swipe listener host whose setters ignore the listeners they are given. */
public final class ItemDragSwipeListeners implements l3.a_2 {
    /**
     * All six setters have empty bodies, so any drag, swipe or toggle-view listener passed in is
     * dropped and never called.
     */
    public final void setMOnItemDragListener(l3.f_2 itemDragListener) {
    }

    public final void setMOnItemSwipeListener(l3.h_2 itemSwipeListener) {
    }

    public final void setMOnToggleViewLongClickListener(View.OnLongClickListener onLongClickListener) {
    }

    public final void setMOnToggleViewTouchListener(View.OnTouchListener onTouchListener) {
    }

    @Override
    public void setOnItemDragListener(l3.f_2 listener) {
    }

    @Override
    public void setOnItemSwipeListener(l3.h_2 listener) {
    }
}
