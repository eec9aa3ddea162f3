/*
 * Handles clicks for three screens with one listener class: the kind passed at construction picks
 * the branch, and the stored activity is cast to the screen type that branch expects, so a
 * mismatched pair fails with ClassCastException on the first click. Kind 0 opens the homepage of
 * the author of the shown book comment, kind 1 praises the shown story or opens login, and every
 * other kind closes the rebind-phone screen.
 */
package app.comment.delete;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.login.LoginActivity;
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneActivity;

import app.comment.CommentActions;
import app.login.LoginManager;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; 0 and 1 are explicit and any other value takes the default
     * branch.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                BookCommentDetailActivity detailActivity = (BookCommentDetailActivity) this.activity;
                BookComment bookComment = detailActivity.bookComment;
                int userId = bookComment.userId;
                // The author id reaches the homepage screen under the "user_id" extra.
                Intent intent = new Intent(detailActivity, UserHomepageActivity.class);
                intent.putExtra("user_id", userId);
                // An author id of 0 routes the start through LoginManager.launchIfLoggedIn instead
                // of starting the homepage directly.
                if (userId == 0) {
                    LoginManager.launchIfLoggedIn(detailActivity, intent);
                } else {
                    detailActivity.startActivity(intent);
                }
                break;
            }
            case 1: {
                StoryDetailActivity storyActivity = (StoryDetailActivity) this.activity;
                // Praising the story needs a login; otherwise the login screen opens and the tap
                // is not replayed afterwards.
                if (LoginManager.isLoggedIn()) {
                    // The praise coroutine is launched in the view model's scope, so it is
                    // cancelled when that view model is cleared.
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(storyActivity.getViewModel());
                    Story story = storyActivity.getViewModel().getStory();
                    CommentActions.DefaultImpls.praiseStory(viewModelScope, story, null, 0);
                } else {
                    storyActivity.startActivity(new Intent(storyActivity, LoginActivity.class));
                }
                break;
            }
            default: {
                RebindPhoneActivity rebindActivity = (RebindPhoneActivity) this.activity;
                rebindActivity.finish();
                break;
            }
        }
    }
}
