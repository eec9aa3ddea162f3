/*
 * One click listener class serves several screens. The type fixed at construction picks the
 * branch, and that branch casts target to the class it expects. Half the branches close their
 * screen with finish. The others go back, slide out a chapter list, or pass the view to static
 * helpers of ShelfFragment and StoreFragment.
 */
package e4;

import android.view.View;

import com.cyvato.kbreader.ui.book.search.SearchActivity;
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;
import com.cyvato.kbreader.ui.main.store.StoreFragment;
import com.cyvato.kbreader.ui.other.web.WebViewActivity;
import com.cyvato.kbreader.ui.read.read_menu.ChapterListView;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.story.StoryEssayActivity;
import com.cyvato.kbreader.ui.user.message.UserMessageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Values 0 to 6 have their own branch, and any other value falls to the default branch, which
     * treats target as a UserMessageActivity.
     */
    public final int type;

    /**
     * Must be an instance of the class that the chosen type casts it to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The type picks which screen or view handles the click.
        switch (this.type) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                searchActivity.onBackPressed();
                return;
            case 1:
                // Cases 1 and 2 hand the clicked view to static methods taking the fragment,
                // instead of calling a method on the target itself.
                ShelfFragment.openSearch((ShelfFragment) this.target, view);
                return;
            case 2:
                StoreFragment.onSearchClick((StoreFragment) this.target, view);
                return;
            case 3:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                webViewActivity.finish();
                return;
            case 4:
                ChapterListView chapterListView = (ChapterListView) this.target;
                Intrinsics.checkNotNullParameter(chapterListView, "this$0");
                chapterListView.slideOut();
                return;
            case 5:
                StoryDetailActivity storyDetailActivity = (StoryDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(storyDetailActivity, "this$0");
                storyDetailActivity.finish();
                return;
            case 6:
                StoryEssayActivity storyEssayActivity = (StoryEssayActivity) this.target;
                Intrinsics.checkNotNullParameter(storyEssayActivity, "this$0");
                storyEssayActivity.finish();
                return;
            default:
                UserMessageActivity userMessageActivity = (UserMessageActivity) this.target;
                Intrinsics.checkNotNullParameter(userMessageActivity, "this$0");
                userMessageActivity.finish();
                return;
        }
    }

    /**
     * Arguments come as target then type, the reverse of the field order.
     */
    public ViewClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
