/*
 * Handles a click in one of three ways, chosen by kind. Kind 0 routes a tap on an image-grid cell
 * to the adapter's listener, either as an image click or as the add button. Kind 1 checks the
 * reply text in a comment-edit dialog and starts a background call that adds the reply through the
 * detail view model. Any other kind switches the preference header to its first tab and shows that
 * tab's list. The three Object fields are cast differently in each branch, so each constructor
 * call must pass the types the chosen kind expects.
 */
package app.ui.listener;

import android.graphics.ColorMatrixColorFilter;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.delete.AddBookCommentAction;
import app.model2.UserPreference;
import app.image.AppUtils;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.databinding.DialogBookCommentEditBinding;
import com.cyvato.kbreader.databinding.HeaderUserPreferenceBinding;
import com.cyvato.kbreader.ui.adapter.GridImageSelectAdapter;
import com.cyvato.kbreader.ui.adapter.UserPreferenceAdapter;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailViewModel;
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity;
import com.cyvato.kbreader.ui.user.preference.PreferenceViewModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object holder;
    public final Object listener;
    public final Object adapter;

    /**
     * Argument order (holder, adapter, kind, listener) differs from how each branch uses the
     * fields; in kind 1, for example, adapter holds the activity and listener holds the comment.
     */
    public ViewClickListener(Object holder, Object adapter, int kind, Object listener) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        BookCommentDetailViewModel viewModel;
        GridImageSelectAdapter.ImageViewHolder holder;
        int position;
        GridImageSelectAdapter adapter;
        switch (this.kind) {
            case 0:
                holder = (GridImageSelectAdapter.ImageViewHolder) this.holder;
                adapter = (GridImageSelectAdapter) this.adapter;
                GridImageSelectAdapter.OnImageActionListener listener = (GridImageSelectAdapter.OnImageActionListener) this.listener;

                Intrinsics.checkNotNullParameter(holder, "$viewHolder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$listener");

                position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;

                // The add button is the cell after the last image: with 3 images, positions 0 to 2
                // are images and position 3 is the add cell.
                if (position < adapter.selectedImages.size()) {
                    // 点击图片
                    LocalMedia media = adapter.selectedImages.get(position);
                    Intrinsics.checkNotNullExpressionValue(media, "selectedImages[position]");
                    listener.onImageClick(media, position);
                } else {
                    // 点击添加按钮
                    listener.onAddClick();
                }
                break;

            case 1:
                DialogBookCommentEditBinding binding = (DialogBookCommentEditBinding) this.holder;

                BookCommentDetailActivity context = (BookCommentDetailActivity) this.adapter;
                BookComment bookComment = (BookComment) this.listener;

                Intrinsics.checkNotNullParameter(binding, "$dialogBinding");
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intrinsics.checkNotNullParameter(bookComment, "$bookComment");

                Editable text = binding.commentEdit.getText();

                // A null, empty or whitespace-only text is rejected and the prompt is shown.
                if (text == null || text.toString().trim().isEmpty()) {
                    // AppUtils.toast keeps the last toast shown, and cancelling it first stops
                    // repeated taps from queueing prompts.
                    Toast lastToast = AppUtils.toast;
                    if (lastToast != null) {
                        lastToast.cancel();
                    }
                    // Duration 0 is Toast.LENGTH_SHORT; the application context keeps the toast
                    // independent of this activity.
                    Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), "请填写回复内容", 0);
                    AppUtils.toast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                } else {

                    viewModel = context.getViewModel();
                    // A top-level comment has rootId 0, so it becomes its own root. Comment 42
                    // with rootId 0 gives root 42, and reply 50 with rootId 42 also gives root 42.
                    int rootId = bookComment.rootId == 0 ? bookComment.id : bookComment.rootId;
                    int replyToId = bookComment.id;
                    String content = text.toString();

                    // The reply level is one deeper than the target, capped at 2. Replying at
                    // level 0 gives 1, and replying at level 1 or 2 gives 2.
                    int level = bookComment.level + 1;
                    if (level > 2) {
                        level = 2;
                    }

                    Intrinsics.checkNotNullParameter(content, "content");
                    // level is reassigned above, so it is copied into a final local for the lambda
                    // to capture.
                    int replyLevel = level;
                    // This runs in the view model's scope on IO, so it is cancelled when the view
                    // model is cleared; the edit text is not cleared here.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                            Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> new AddBookCommentAction(viewModel, rootId, replyToId, content, replyLevel, null).invoke(scope, continuation));
                }
                break;


            default:
                HeaderUserPreferenceBinding headerBinding = (HeaderUserPreferenceBinding) this.holder;

                ColorMatrixColorFilter matrixColorFilter = (ColorMatrixColorFilter) this.adapter;

                PreferenceActivity activity = (PreferenceActivity) this.listener;

                Intrinsics.checkNotNullParameter(headerBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(matrixColorFilter, "$grayColorFilter");
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The gray filter goes on the first icon and null removes any filter from the
                // second, marking the first tab as selected.
                headerBinding.firstIcon.setColorFilter(matrixColorFilter);

                headerBinding.secondIcon.setColorFilter(null);
                PreferenceViewModel viewModel2 = activity.getViewModel();
                List<UserPreference> list = viewModel2.preferences;
                // If preferences is still null, only the icons change and the adapter keeps its
                // current list.
                if (list != null) {
                    UserPreferenceAdapter adapter2 = viewModel2.adapter;
                    // getOrNull returns null for an empty list, so setList then receives null
                    // rather than throwing.
                    UserPreference firstPreference = (UserPreference) CollectionsKt.getOrNull(list, 0);
                    adapter2.setList(firstPreference != null ? firstPreference.list : null);
                    adapter2.isFirstTab = true;
                }
                break;
        }


    }


}
