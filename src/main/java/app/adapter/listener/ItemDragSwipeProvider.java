package app.adapter.listener;

/** Adapter that exposes its drag and swipe listener host. */
public interface ItemDragSwipeProvider {
    /**
     * The returned host ignores every listener set on it, so registrations made through it have no
     * effect.
     */
    ItemDragSwipeListeners getDragSwipeHelper();
}
