/*
 * Routes LiveData changes to one of six screens through a single Observer. The kind fixed at
 * construction decides how target is cast, how the emitted value is cast and which view or
 * callback receives it. Kinds 0 to 4 each name one screen, and any other kind falls through to the
 * user homepage. A target or value of the wrong class for its kind does not fail at construction;
 * it throws ClassCastException when the first change arrives.
 */
package app.chapter;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityBookDetailBinding;
import com.cyvato.kbreader.databinding.ActivityChapterBinding;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.ui.book.chapter.ChapterActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.book.ranking.RankingPageFragment;
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageFragment;

public final class BookObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object o) {
        // Each case returns at once, so one change touches exactly one screen.
        switch (kind) {
            case 0:
                {
                    BaseActivity activity = (ChapterActivity) target;
                    Boolean ascending = (Boolean) o;
                    MenuItem item = ((ActivityChapterBinding) activity.getBinding()).toolbar.getMenu()
                            .findItem(R.id.action_sort);
                    // True picks the first of the two literal titles and false the second. A null
                    // value throws NullPointerException on unboxing.
                    item.setTitle(ascending.booleanValue() ? "\u6b63\u5e8f" : "\u5012\u5e8f");
                    return;
                }
            case 1:
                {
                    BaseActivity activity = (BookDetailActivity) target;
                    Boolean inShelf = (Boolean) o;
                    TextView shelfButton = ((ActivityBookDetailBinding) activity.getBinding()).shelfButton;
                    // The button text follows the shelf flag the same way: true shows the first
                    // literal, false the second.
                    shelfButton.setText(inShelf.booleanValue() ? "\u79fb\u51fa\u4e66\u67b6" : "\u52a0\u5165\u4e66\u67b6");
                    return;
                }
            case 2:
                RankingPageFragment.onTitleChanged((RankingPageFragment) target, (String) o);
                return;
            case 3:
                ShelfFragment.reloadShelf((ShelfFragment) target, (Boolean) o);
                return;
            case 4:
                {
                    BaseActivity activity = (StoryDetailActivity) target;
                    Boolean refreshing = (Boolean) o;
                    ((ActivityCommonListBinding) activity.getBinding()).refreshLayout.setRefreshing(false);
                    return;
                }
            // Any kind other than 0 to 4, including a negative one, lands here.
            default:
                UserHomepageFragment.onArticleLoadEnd((UserHomepageFragment) target, (Boolean) o);
                return;
        }
    }

    /**
     * The arguments come target first, then kind, which is the reverse of the field order.
     */
    public BookObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
