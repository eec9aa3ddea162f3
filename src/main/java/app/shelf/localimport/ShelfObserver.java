package app.shelf.localimport;

import androidx.lifecycle.Observer;

import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;

/**
 * Shelf observers: kind 0 opens the last-read book once the shelf has loaded, kind 1 shows or hides
 * the delete popup with the adapter's edit mode.
 */
public final class ShelfObserver implements Observer<Boolean> {
    public final ShelfFragment fragment;
    public final int kind;

    public ShelfObserver(ShelfFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean value) {
        // Any kind other than 0 takes the popup branch.
        if (kind == 0) {
            ShelfFragment.onLastReadChanged(fragment, value);
        } else {
            ShelfFragment.updateDeletePopup(fragment, value);
        }
    }
}
