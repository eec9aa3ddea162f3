/*
 * Single query reporting, as a boolean, whether item dragging is currently allowed.
 */
package adapter.listener;

public interface ItemDragEnabledCheck {
    boolean isDragEnabled();
}
