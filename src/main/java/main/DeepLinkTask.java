package main;

import android.net.Uri;

import com.cyvato.kbreader.databinding.ActivityMainBinding;
import com.cyvato.kbreader.ui.main.MainActivity;

/**
 * Shows the main screen's tab a link names by its "page" parameter (0 shelf, 1 store, 2 category,
 * 3 mine); a link without a page shows the store, as a normal launch does.
 */
public final class DeepLinkTask implements Runnable {
    public final MainActivity activity;
    public final Uri uri;

    public DeepLinkTask(MainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        String page = uri.getQueryParameter("page");
        int index = page != null && page.matches("[0-3]") ? Integer.parseInt(page) : 1;
        ((ActivityMainBinding) activity.getBinding()).viewPager.setCurrentItem(index, false);
    }
}
