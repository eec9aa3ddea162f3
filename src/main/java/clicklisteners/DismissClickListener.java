package clicklisteners;

import android.content.DialogInterface;

import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;

/**
 * Close button of the "book not found" dialog of the book detail: closes the dialog and the
 * screen, which has nothing to show.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final BookDetailActivity activity;

    /**
     * kind is accepted but not stored, so every instance behaves the same.
     */
    public DismissClickListener(BookDetailActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the activity is finished, so it is not left showing over
        // a closing screen.
        dialog.dismiss();
        activity.finish();
    }
}
