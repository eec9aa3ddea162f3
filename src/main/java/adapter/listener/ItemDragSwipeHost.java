/*
 * Contract for objects that accept a drag listener and a swipe listener from the quick-adapter
 * library, either of which may be null.
 */
package adapter.listener;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

public interface ItemDragSwipeHost {
    void setOnItemDragListener(@Nullable OnItemDragListener itemDragListener);

    void setOnItemSwipeListener(@Nullable OnItemSwipeListener itemSwipeListener);
}
