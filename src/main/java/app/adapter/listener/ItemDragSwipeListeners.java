/*
 * Accepts drag, swipe and toggle-view listeners through its setters but stores none of them, so
 * whatever is passed is dropped and nothing registered here is ever called back.
 */
package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.listener.DraggableListenerImp;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

/** Drag/swipe listener host whose setters ignore the listeners they are given. */
public final class ItemDragSwipeListeners implements DraggableListenerImp {
    public final void setMOnItemDragListener(OnItemDragListener itemDragListener) {
    }

    public final void setMOnItemSwipeListener(OnItemSwipeListener itemSwipeListener) {
    }

    public final void setMOnToggleViewLongClickListener(View.OnLongClickListener onLongClickListener) {
    }

    public final void setMOnToggleViewTouchListener(View.OnTouchListener onTouchListener) {
    }

    /**
     * The overrides required by DraggableListenerImp are empty as well, so an adapter exposing
     * this host through ItemDragSwipeProvider gets no drag or swipe callbacks from it.
     */
    @Override
    public void setOnItemDragListener(OnItemDragListener listener) {
    }

    @Override
    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
    }
}
