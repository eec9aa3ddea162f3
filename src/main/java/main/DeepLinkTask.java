package main;

import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import com.cyvato.kbreader.databinding.ActivityMainBinding;
import com.cyvato.kbreader.ui.main.MainActivity;

/**
 * Shows the main screen's tab a link names by its "page" parameter (0 shelf, 1 store, 2 category,
 * 3 mine, 4 stories); a link without a valid page shows the store, as a normal launch does.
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
        ViewPager2 pager = ((ActivityMainBinding) activity.getBinding()).viewPager;
        int index = page != null && page.matches("\\d") ? Integer.parseInt(page) : 1;
        pager.setCurrentItem(index < pager.getAdapter().getItemCount() ? index : 1, false);
    }
}
