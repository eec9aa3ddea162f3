package app.category;

import android.view.View;

/** Toolbar back of a screen: ClickHandler (kind 2 closes the review detail) under the name that screen uses. */
public final class NavigationClickListener implements View.OnClickListener {
    public final ClickHandler handler;

    public NavigationClickListener(Object target, int kind) {
        this.handler = new ClickHandler(target, kind);
    }

    @Override
    public final void onClick(View view) {
        handler.onClick(view);
    }
}
