/*
 * Routes clicks from several reader screens and popups through one View.OnClickListener. The kind
 * fixed at construction picks a branch, and that branch casts target to the screen or popup it
 * expects, so a kind paired with the wrong target fails with ClassCastException on the first
 * click. Most branches close a screen, hide a popup or start another screen, and no state is kept
 * between clicks. Any kind outside 0 to 6 falls to the default branch.
 */
package app.chapter;

import android.content.Intent;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import app.model2.Item;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.ui.book.chapter.ChapterActivity;
import com.cyvato.kbreader.ui.book.comment.BaseBookCommentViewModel;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.other.ReportActivity;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;

import app.login.LoginManager;

import kotlin.jvm.internal.Intrinsics;


import app.dispatch.ActionRunnable;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which click handler this instance performs on the target.
    public final int kind;
    /**
     * A common type that each branch narrows by cast to its own screen or popup.
     */
    public final KeyEvent.Callback target;

    public ClickDispatcher(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    Activity activity = (ChapterActivity) target;
                    // Throws NullPointerException when target is null, before finish is reached.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                }
            case 1:
                // The book detail's latest-chapter row registers kind 1 too: it opens the
                // chapter list of the book.
                if (target instanceof BookDetailActivity) {
                    BookDetailActivity detailActivity = (BookDetailActivity) target;
                    Intent intent = new Intent(detailActivity, ChapterActivity.class);
                    detailActivity.startActivity(intent.putExtra("book_info", detailActivity.bookInfo));
                    return;
                }
                {
                    // Any target that is not a book detail screen must be the comment detail
                    // screen. This branch shows the more-actions dialog for the screen's own
                    // bookComment with -1 as the position, where the list's child-click handler in
                    // EventDispatcher passes the adapter position.
                    BookCommentDetailActivity activity = (BookCommentDetailActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    BaseBookCommentViewModel viewModel = activity.getViewModel();
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                    BookComment bookComment = activity.bookComment;
                    // Clicking while bookComment is still unset throws
                    // UninitializedPropertyAccessException, and the throw after it is never
                    // reached.
                    if (bookComment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                        throw null;
                    }
                    int commentId = bookComment.id;
                    // The last argument carries LoginManager.isSameUser's answer for the comment's
                    // author, computed at click time.
                    viewModel.showMoreDialog(activity, layoutInflater, commentId, -1, LoginManager.isSameUser(bookComment.userId));
                    return;
                }
            case 2:
                {
                    BookDetailActivity activity = (BookDetailActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Item bookInfo = activity.bookInfo;
                    // Like the comment branch, this throws if bookInfo has not been set yet;
                    // otherwise the reader starts on the loaded book.
                    if (bookInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bookInfo");
                        throw null;
                    }
                    ReadActivity.Companion.start(activity, bookInfo, -1);
                    return;
                }
            case 3:
                {
                    // Closes the report screen; the same cast-then-check order as kind 0 applies.
                    Activity activity = (ReportActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                }
            case 4:
                {
                    ReadAdjustMarginPop pop = (ReadAdjustMarginPop) target;
                    Intrinsics.checkNotNullParameter(pop, "this$0");
                    // Only hides the margin popup; nothing else is opened afterwards.
                    pop.hide();
                    return;
                }
            case 5:
                {
                    ReadInterfacePop pop = (ReadInterfacePop) target;
                    Intrinsics.checkNotNullParameter(pop, "this$0");
                    // In dark mode the sub-menu opens 200 ms after hiding, through a
                    // posted task that holds the pop and the clicked view.
                    if (!ReaderApp.ReaderAppUtils.isLightMode()) {
                        // Hide this pop first, then open the next one shortly after.
                        pop.hide();
                        pop.binding.root.postDelayed(new ActionRunnable(2, pop, view), 200L);
                    } else {
                        // In light mode the sub-menu opens at once and this pop is not hidden
                        // first. A null clicked view throws here.
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        pop.openSubMenu(view);
                    }
                    return;
                }
            case 6:
                {
                    StoryDetailActivity activity = (StoryDetailActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Opens the comment dialog on the story detail screen.
                    activity.showCommentDialog();
                    return;
                }
            default:
                {
                    // Kinds not listed above land here and close the user homepage screen.
                    Activity activity = (UserHomepageActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                }
        }
    }
}
