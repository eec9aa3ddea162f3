/*
 * Handles three unrelated taps, chosen by type, and each branch gives the three Object slots its
 * own meaning. Type 0 forwards a row tap on a BaseProviderMultiAdapter to a BaseItemProvider. Type
 * 1 opens ReportActivity for a Story and dismisses the dialog that held the button. Any other type
 * opens the more dialog for a story from its detail screen header. The slots are cast only on each
 * click, so the constructor accepts anything and a mismatch shows up as a ClassCastException when
 * the view is tapped.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentActions;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.databinding.ItemStoryHeaderBinding;
import com.cyvato.kbreader.ui.other.ReportActivity;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.story.StoryDetailViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mind the argument order: type sits between second and third, not in first place.
     */
    public MultiActionClickListener(Object first, Object second, int type, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
        public final void onClick(View view) {
            switch (type) {
                case 0:
                    BaseViewHolder baseViewHolder = (BaseViewHolder) first;
                    BaseProviderMultiAdapter baseProviderMultiAdapter = (BaseProviderMultiAdapter) second;
                    BaseItemProvider itemProvider = (BaseItemProvider) third;
                    int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // One is subtracted when hasHeaderLayout() is true, and the provider
                        // receives that index together with the item stored there.
                        int position = bindingAdapterPosition - (baseProviderMultiAdapter.hasHeaderLayout() ? 1 : 0);
                        Object obj = baseProviderMultiAdapter.getData().get(position);
                        itemProvider.onClick(baseViewHolder, view, obj, position);
                        return;
                    }
                    return;
                case 1:
                    Context context = (Context) first;
                    Object obj2 = second;
                    final AlertDialog alertDialog = (AlertDialog) third;
                    Story story = (Story) obj2;
                    // Only the story's id is read. It goes into the intent as data_id, and
                    // data_type is fixed at 3.
                    int id = story.id;
                    final Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("data_type", 3);
                    intent.putExtra("data_id", id);
                    // The activity is started from the Context held in first, and only after that
                    // is the dialog dismissed.
                    context.startActivity(intent);
                    alertDialog.dismiss();
                    return;
                default:
                    final StoryDetailActivity storyDetailActivity = (StoryDetailActivity) first;
                    ItemStoryHeaderBinding itemStoryHeaderBinding = (ItemStoryHeaderBinding) second;
                    Story headerStory = (Story) third;
                    StoryDetailViewModel viewModel = storyDetailActivity.getViewModel();
                    // The dialog's Context comes from the header binding's root view, but the
                    // coroutine scope is the view model's, so work launched from the dialog is
                    // bound to the view model's lifetime rather than to the view.
                    Context context2 = itemStoryHeaderBinding.rootView.getContext();
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(storyDetailActivity.getViewModel());
                    LayoutInflater layoutInflater = storyDetailActivity.getLayoutInflater();
                    CommentActions.DefaultImpls.showMoreDialog(viewModel, context2, viewModelScope, layoutInflater, headerStory, null);
                    return;
            }
        }
}
