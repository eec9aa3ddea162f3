package app.ui.listener;

import android.view.View;

/** Submit of the reply editor: ViewClickListener (kind 1 sends the reply) under the name the review detail uses. */
public final class ReplyClickListener implements View.OnClickListener {
    public final ViewClickListener listener;

    public ReplyClickListener(Object binding, Object activity, int kind, Object comment) {
        this.listener = new ViewClickListener(binding, activity, kind, comment);
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
