/*
 * Observes LiveData for eight target types through one class: the kind given at construction
 * selects a branch in onChanged, and both the stored target and the emitted value are cast to the
 * types that branch expects. Branches stop a list refresh, show a book's comment count, run
 * navigation after main init, reload a story when one of its loaded comments changes, close
 * screens, show a user profile, or hand a comment change to a fragment. Kinds 0 to 6 are explicit;
 * any other value is treated as the login screen's observer.
 */
package app.comment.delete;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.data.UserHomepageInfo;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.FooterBookDetailBinding;
import com.cyvato.kbreader.databinding.HeaderBookDetailBinding;
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.main.MainActivity;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.story.StoryEssayActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageFragment;
import com.cyvato.kbreader.ui.user.login.LoginActivity;

import app.image.CountFormatter;
import app.image.MainNavigator;
import kotlin.Pair;
import app.network.adapter.NetworkResponse;

import java.util.Iterator;

public final class LiveDataObserver implements Observer {
    /**
     * Fixed at construction; it must match the target's type or onChanged throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0: {
                BookCommentActivity activity = (BookCommentActivity) this.target;
                ((ActivityCommonListBinding) activity.getBinding()).refreshLayout.setRefreshing(false);
                break;
            }
            case 1: {
                BookDetailActivity activity = (BookDetailActivity) this.target;
                Integer count = (Integer) t;
                HeaderBookDetailBinding headerBinding = activity.headerBinding;
                // Header and footer bindings are checked separately, so either one can be updated
                // while the other is still null.
                if (headerBinding != null) {
                    TextView commentCount = headerBinding.commentCount;
                    commentCount.setText(CountFormatter.commentCountTitle$default(null, count.intValue(), 3));
                }
                // For example, a count of 0 sets the footer to GONE and a count of 3 sets it
                // VISIBLE.
                FooterBookDetailBinding footerBinding = activity.footerBinding;
                if (footerBinding != null) {
                    // Hide the footer entry when there are no comments
                    footerBinding.containerLayout.setVisibility(
                            count != null && count.intValue() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.target;
                Boolean isInit = (Boolean) t;
                // Only a true value triggers the post-init navigation; false does nothing.
                if (isInit) {
                    MainNavigator.afterInit(activity);
                }
                break;
            }
            case 3: {
                StoryDetailActivity activity = (StoryDetailActivity) this.target;
                Pair pair = (Pair) t;
                BookComment found = null;
                // The refresh runs only when the changed comment, matched on both story id and
                // comment id, is among the loaded items; comments on other stories are ignored.
                Iterator<BookComment> iterator = activity.getViewModel().commentAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    BookComment comment = iterator.next();
                    // pair.first is compared with bookId and pair.second with the comment id;
                    // swapping them would silently match nothing.
                    if (comment.bookId == ((Number) pair.getFirst()).intValue()
                            && comment.id == ((Number) pair.getSecond()).intValue()) {
                        found = comment;
                        break;
                    }
                }
                // The loop stops at the first match, so one change causes at most one loadDetail
                // call; for a pair (12, 7) only a comment with bookId 12 and id 7 triggers it.
                if (found != null) {
                    activity.getViewModel().loadDetail();
                }
                break;
            }
            case 4: {
                StoryEssayActivity activity = (StoryEssayActivity) this.target;
                activity.finish();
                break;
            }
            case 5: {
                UserHomepageActivity activity = (UserHomepageActivity) this.target;
                NetworkResponse response = (NetworkResponse) t;
                UserHomepageInfo info = (UserHomepageInfo) response.getData();
                // A response without data leaves the homepage unchanged.
                if (info != null) {
                    activity.showUserInfo(info);
                }
                break;
            }
            case 6:
                UserHomepageFragment.onCommentChanged((UserHomepageFragment) this.target, (Pair) t);
                break;
            // Any kind outside 0 to 6 lands here, so the target must be a LoginActivity; it closes
            // once the emitted login flag is true.
            default: {
                LoginActivity activity = (LoginActivity) this.target;
                Boolean isLogin = (Boolean) t;
                if (isLogin) {
                    activity.finish();
                }
                break;
            }
        }
    }

    /**
     * Note the argument order: target first, then kind.
     */
    public LiveDataObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
