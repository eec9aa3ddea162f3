package bookclick;

import android.view.View;

import clicklisteners.ClickListener;

/**
 * A book of the user homepage's shelf preview (kind 2): opens its detail, as ClickListener kind 4
 * does for the other slots.
 */
public final class BookClickListener implements View.OnClickListener {
    public final ClickListener listener;

    public BookClickListener(int kind, Object activity, Object book) {
        this.listener = new ClickListener(4, activity, book);
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
