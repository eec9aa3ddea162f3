/*
 * Serves as a LiveData observer for several screens. kind, fixed at construction, decides both
 * what target is cast to and what the changed value is cast to. Kinds 0 to 6 each have a branch,
 * and any other kind falls to the VipActivity branch. Several branches ignore the value and react
 * only to the fact that it changed.
 */
package app.category;

import android.view.View;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import account.AccountLoginBlock;


import com.cyvato.kbreader.databinding.ActivityBookSearchBinding;
import com.cyvato.kbreader.databinding.ActivityCategoryDetailBinding;
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.search.SearchActivity;
import com.cyvato.kbreader.ui.main.category.CategoryFragment;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.user.account.UserAccountActivity;
import com.cyvato.kbreader.ui.user.vip.VipActivity;
import com.cyvato.kbreader.widget.view.ExpandableChipGroup;
import com.google.android.material.chip.ChipGroup;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class SessionEventObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CategoryDetailActivity categoryDetailActivity = (CategoryDetailActivity) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(categoryDetailActivity, "this$0");
                // An empty tag list hides both the tag chip and the filter group
                // and leaves them unbound.
                if (list.isEmpty()) {
                    ((ActivityCategoryDetailBinding) categoryDetailActivity.getBinding()).tagChip.setVisibility(View.GONE);
                    ((ActivityCategoryDetailBinding) categoryDetailActivity.getBinding()).expandableChips.setVisibility(View.GONE);
                    return;
                }
                // For a non-empty list, the click listener is attached before setChips.
                // checkedList is then replaced with the whole list, so every chip starts checked.
                // This branch does not change the visibility of views an earlier empty list hid.
                ExpandableChipGroup expandableChipGroup = ((ActivityCategoryDetailBinding) categoryDetailActivity.getBinding()).expandableChips;
                Intrinsics.checkNotNullExpressionValue(expandableChipGroup, "binding.expandableChips");
                expandableChipGroup.onItemClickListener = new PanelClickListener(0, categoryDetailActivity, expandableChipGroup);
                expandableChipGroup.setChips(list);
                expandableChipGroup.checkedList.clear();
                expandableChipGroup.checkedList.addAll(list);
                return;
            case 1:
                BookCommentDetailActivity bookCommentDetailActivity = (BookCommentDetailActivity) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bookCommentDetailActivity, "this$0");
                // A null value fails this check and throws. true finishes the activity; false does
                // nothing.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    bookCommentDetailActivity.finish();
                    return;
                }
                return;
            case 2:
                SearchActivity searchActivity = (SearchActivity) this.target;
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                ChipGroup chipGroup = ((ActivityBookSearchBinding) searchActivity.getBinding()).historyChipGroup;
                Intrinsics.checkNotNullExpressionValue(chipGroup, "binding.historyChipGroup");
                // populateChips receives the list even when it is null.
                searchActivity.populateChips(chipGroup, list2);
                int visibility = View.VISIBLE;
                // A null or empty history hides both the clear button and the empty text;
                // otherwise both are shown. populateChips receives the list
                // even when it is null.
                if (list2 == null || list2.isEmpty()) {
                    visibility = View.GONE;
                }
                ((ActivityBookSearchBinding) searchActivity.getBinding()).clearButton.setVisibility(visibility);
                ((ActivityBookSearchBinding) searchActivity.getBinding()).emptyText.setVisibility(visibility);
                return;
            case 3:
                // Hands the Result to the fragment's own load-state handler.
                CategoryFragment.handleLoadState((CategoryFragment) this.target, (Result) obj);
                return;
            case 4:
                ReadActivity readActivity = (ReadActivity) this.target;
                Intrinsics.checkNotNullParameter(readActivity, "this$0");
                // The value is ignored; any change dismisses read-aloud.
                readActivity.dismissReadAloud();
                return;
            case 5:
                StoryDetailActivity storyDetailActivity = (StoryDetailActivity) this.target;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(storyDetailActivity, "this$0");
                // The Boolean is ignored; the comment dialog is dismissed whenever it exists.
                AppCompatDialog commentDialog = storyDetailActivity.commentDialog;
                if (commentDialog != null) {
                    commentDialog.dismiss();
                    return;
                }
                return;
            case 6:
                UserAccountActivity userAccountActivity = (UserAccountActivity) this.target;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(userAccountActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                // A null string fails this check and throws. Otherwise the login block runs on the
                // IO dispatcher in the activity's lifecycle scope, which cancels it once that
                // lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(userAccountActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AccountLoginBlock(str, null));
                return;
            default:
                VipActivity vipActivity = (VipActivity) this.target;
                Boolean bool3 = (Boolean) obj;
                // The Boolean is ignored; any change refreshes the VIP view model.
                Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                vipActivity.getViewModel().refresh();
                return;
        }
    }

    public SessionEventObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
