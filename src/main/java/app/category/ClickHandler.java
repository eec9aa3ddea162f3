/*
 * Routes view clicks for several screens through one listener type: the constructor fixes a kind
 * and a target, and onClick switches on kind and casts target to that branch's type. Branches
 * finish an activity, dismiss a dialog, clear search history, toggle a collapsible section, or
 * pass the click to a callback or a static helper. Kinds above 7 fall to the default branch, which
 * finishes a StoryArticleActivity.
 */
package app.category;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.image.PrefsStore;
import com.cyvato.kbreader.R;

import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.book.search.SearchActivity;
import com.cyvato.kbreader.ui.book.search.SearchViewModel;
import com.cyvato.kbreader.ui.main.category.CategoryFragment;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;
import com.cyvato.kbreader.ui.story.StoryArticleActivity;

/* Shared click listener; kind selects which screen's handler runs. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Kinds 0 to 7 have their own branches in onClick; any other value runs the default branch.
     */
    public final int kind;
    /**
     * Must match the type the kind's branch casts to, for example an AlertDialog for kind 1, or
     * the click throws a ClassCastException.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // Kinds 0, 2 and 3 act as back buttons that close their activity.
                    Activity activity = (SubjectDetailActivity) this.target;
                    activity.finish();
                    return;
                }
            case 1:
                ((AlertDialog) this.target).dismiss();
                return;
            case 2:
                {
                    Activity activity = (BookCommentDetailActivity) this.target;
                    activity.finish();
                    return;
                }
            case 3:
                {
                    Activity activity = (BookDetailActivity) this.target;
                    activity.finish();
                    return;
                }
            case 4:
                {
                    SearchActivity activity = (SearchActivity) this.target;
                    SearchViewModel viewModel = activity.getViewModel();
                    // Clear the stored search history and the shown list
                    PrefsStore.put("search_history", null);
                    viewModel.getSearchHistory().setValue(null);
                    return;
                }
            case 5:
                CategoryFragment.onSearchClick((CategoryFragment) this.target, view);
                return;
            case 6:
                {
                    ViewPopAdjustMarginBinding binding = (ViewPopAdjustMarginBinding) this.target;
                    // Toggles the expanded section, and the icon is switched to match the new
                    // state.
                    if (binding.thirdSectionContent.getVisibility() == View.VISIBLE) {
                        // GONE rather than INVISIBLE, so the collapsed section gives up its layout
                        // space.
                        binding.thirdSectionContent.setVisibility(View.GONE);
                        binding.expandIcon.setImageResource(R.drawable.ic_arrow_down);
                    } else {
                        binding.thirdSectionContent.setVisibility(View.VISIBLE);
                        binding.expandIcon.setImageResource(R.drawable.ic_arrow_up);
                    }
                    return;
                }
            case 7:
                {
                    ReadInterfacePop pop = (ReadInterfacePop) this.target;
                    ReadInterfacePop.Callback callback = pop.callback;
                    // The callback is optional; with none set, the click does nothing.
                    if (callback != null) {
                        callback.onMoreClick();
                    }
                    return;
                }
            default:
                {
                    // Any kind other than 0 to 7 treats the target as a StoryArticleActivity and
                    // closes it.
                    Activity activity = (StoryArticleActivity) this.target;
                    activity.finish();
                    return;
                }
        }
    }

    /**
     * Takes the target first and the kind second, as in the matching LiveData observer.
     */
    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
