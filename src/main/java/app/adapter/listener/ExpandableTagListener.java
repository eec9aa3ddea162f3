/*
 * Routes a click to one of several actions chosen by kind, each acting on the target given to the
 * constructor. The actions are retrying the load-more footer, toggling praise on a book comment,
 * two fragment actions, closing the about screen, hiding the reader's bars, expanding a margin
 * section and expanding a chip group. The target must be of the type its kind casts to, or onClick
 * throws ClassCastException, and a null target fails the not-null check. Kinds 0 to 6 each pick
 * their own branch, and every other kind falls to the chip-group branch.
 */
package app.adapter.listener;

import android.content.Intent;
import android.view.View;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.cyvato.kbreader.ui.book.comment.BaseBookCommentViewModel;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.main.mine.MineFragment;
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;
import com.cyvato.kbreader.ui.other.about.AboutUsActivity;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.user.login.LoginActivity;
import com.cyvato.kbreader.widget.view.ExpandableChipGroup;


import app.login.LoginManager;
import kotlin.jvm.internal.Intrinsics;

/** Click listener; {@code kind} selects which screen's click action runs on {@code target}. */
public final class ExpandableTagListener implements View.OnClickListener {
    /**
     * Fixed at construction; it decides which branch of onClick runs and therefore which type
     * target must have.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
            LoadMoreHelper loadMoreHelper = (LoadMoreHelper) target;
            Intrinsics.checkNotNullParameter(loadMoreHelper, "this$0");
            // Retries only when loadState is 1 or 3. State 1 takes the first branch, state 3 the
            // second, and any other state returns, so a tap while state 2 is set does nothing.
            int i10 = loadMoreHelper.loadState;
            if (i10 != 3) {
                if (i10 != 1 || i10 == 2) {
                    return;
                }
                // Setting state 2 and refreshing the row at getLoadMorePosition() before loadMore
                // lets the footer redraw for the new state before the listener runs.
                loadMoreHelper.loadState = 2;
                loadMoreHelper.adapter.notifyItemChanged(loadMoreHelper.getLoadMorePosition());
                loadMoreHelper.loadMore();
                return;
            }
            if (i10 == 2) {
                return;
            }
            loadMoreHelper.loadState = 2;
            loadMoreHelper.adapter.notifyItemChanged(loadMoreHelper.getLoadMorePosition());
            loadMoreHelper.loadMore();
            return;
        }
            case 1: {
                BookCommentDetailActivity activity = (BookCommentDetailActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Logged-out users are sent to LoginActivity. Logged-in users toggle praise:
                // isPraised true cancels it, otherwise the comment is praised, both by the
                // comment's id with -1 as the second argument.
                if (LoginManager.INSTANCE.isLoggedIn()) {
                    if (activity.getViewModel().isPraised) {
                        BaseBookCommentViewModel viewModel = activity.getViewModel();
                        BookComment bookComment = activity.bookComment;
                        if (bookComment != null) {
                            viewModel.cancelPraiseBookComment(bookComment.id, -1);
                            return;
                        } else {
                            // A bookComment that was never set ends in an uninitialized-property
                            // exception instead of a silent skip.
                            Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                            throw null;
                        }
                    }
                    BaseBookCommentViewModel viewModel2 = activity.getViewModel();
                    BookComment bookComment2 = activity.bookComment;
                    if (bookComment2 != null) {
                        viewModel2.praiseBookComment(bookComment2.id, -1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                        throw null;
                    }
                }
                activity.startActivity(new Intent(activity, (Class<?>) LoginActivity.class));
                return;
            }
            case 2: {
            // Kinds 2 and 3 pass the clicked view on to static helpers on the fragment.
            MineFragment.openUserHomepage((MineFragment) target, view);
            return;
        }
            case 3: {
            ShelfFragment.toggleDisplayType((ShelfFragment) target, view);
            return;
        }
            case 4: {
            AboutUsActivity aboutUsActivity = (AboutUsActivity) target;
            Intrinsics.checkNotNullParameter(aboutUsActivity, "this$0");
            aboutUsActivity.finish();
            return;
        }
            case 5: {
                ReadActivity activity2 = (ReadActivity) target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.hideTopAndBottomBars();
                return;
            }
            case 6: {
                ViewPopAdjustMarginBinding binding = (ViewPopAdjustMarginBinding) target;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // VISIBLE becomes GONE with a down arrow; INVISIBLE or GONE becomes VISIBLE with
                // an up arrow.
                if (binding.secondSectionContent.getVisibility() == View.VISIBLE) {
                    binding.secondSectionContent.setVisibility(View.GONE);
                    binding.secondSectionIcon.setImageResource(R.drawable.ic_arrow_down);
                    return;
                } else {
                    binding.secondSectionContent.setVisibility(View.VISIBLE);
                    binding.secondSectionIcon.setImageResource(R.drawable.ic_arrow_up);
                    return;
                }
            }
            default: {
                ExpandableChipGroup expandableChipsGroup = (ExpandableChipGroup) target;
                Intrinsics.checkNotNullParameter(expandableChipsGroup, "this$0");
                // Raising collapsedLimit to maxLines and re-running setChips on the checked list
                // redraws the group under the larger limit.
                expandableChipsGroup.collapsedLimit = expandableChipsGroup.maxLines;
                expandableChipsGroup.setChips(expandableChipsGroup.checkedList);
                return;
            }
        }
    }

    public ExpandableTagListener(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }
}
