package adapter.listener;

import androidx.annotation.Nullable;

public interface ItemDragSwipeHost {
    void setOnItemDragListener(@Nullable ItemDragListener itemDragListener);

    void setOnItemSwipeListener(@Nullable ItemSwipeListener itemSwipeListener);
}
