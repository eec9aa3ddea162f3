/*
 * Runnable that does one of two deferred jobs chosen by type: type 0 shows the main screen's first
 * page and opens the last-read book from the shelf, and any other type calls perform on a
 * PendingWork target.
 */
package main;

import androidx.fragment.app.Fragment;

import com.cyvato.kbreader.databinding.ActivityMainBinding;
import com.cyvato.kbreader.ui.main.MainActivity;
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;

import task.PendingWork;

public final class DeferredTask implements Runnable {
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                ((ActivityMainBinding) activity.getBinding()).viewPager.setCurrentItem(0, false);
                // "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id
                // 0; if that page has not been created yet or is not a ShelfFragment, nothing is
                // opened.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f0");
                ShelfFragment shelfFragment;
                if (fragment instanceof ShelfFragment) {
                    shelfFragment = (ShelfFragment) fragment;
                } else {
                    shelfFragment = null;
                }
                if (shelfFragment != null) {
                    shelfFragment.openLastReadBook();
                }
                break;
            }
            default:
                ((PendingWork) this.target).perform();
                break;
        }
    }

    /**
     * Takes the target before the type, the reverse of the field order.
     */
    public DeferredTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
