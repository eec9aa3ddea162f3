package fab;

import android.view.View;

import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;

/**
 * Shelf toolbar clicks: kind 0 toggles the edit mode, kind 1 opens the TXT picker.
 */
public final class ShelfClickListener implements View.OnClickListener {
    public final ShelfFragment fragment;
    public final int kind;

    public ShelfClickListener(ShelfFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 opens the TXT picker, not just 1.
        if (kind == 0) {
            ShelfFragment.toggleEditMode(fragment, view);
        } else {
            ShelfFragment.openTxtPicker(fragment, view);
        }
    }
}
