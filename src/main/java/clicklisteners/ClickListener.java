package clicklisteners;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.comment.AddStoryCommentTaskKt;
import app.image.AppUtils;

import com.cyvato.kbreader.databinding.ActivityLoginBinding;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.DialogBookCommentEditBinding;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.user.login.LoginActivity;
import com.cyvato.kbreader.ui.story.StoryDetailViewModel;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.Serializable;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Click listener shared by several screens; kind picks the action and fixes the types first and
 * second are cast to: 2 picks the reader's Chinese conversion, 3 submits the comment typed in a story's comment dialog, 4 opens a book of
 * the homepage's shelf preview, 5 asks for the login screen's SMS code.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so the types first and second must have. A kind with no
     * case does nothing on click.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                // A kind paired with the wrong objects fails with a ClassCastException only when
                // the view is clicked, not when the listener is built.
                ReadOtherSettingPop pop = (ReadOtherSettingPop) this.first;
                // The same holder is shared by the list callback and the confirm callback, so
                // confirm reads the last option tapped.
                Ref.IntRef selected = (Ref.IntRef) this.second;
                // As for the label, the unset -1 stands for the first option.
                selected.element = Math.max(pop.settings.chineseConversion, 0);
                new MaterialAlertDialogBuilder(pop.getContext()).setTitle("简繁转换")
                        .setSingleChoiceItems(pop.chineseConversionOptions, selected.element, (dialog, which) -> selected.element = which)
                        .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                            // The field, the saved preference and the label are updated together
                            // so that they stay in step. apply() writes the preference in the
                            // background.
                            pop.settings.chineseConversion = selected.element;
                            pop.settings.editor.putInt("chineseConversion", selected.element).apply();
                            pop.binding.eighthText.setText(pop.chineseConversionOptions[selected.element]);
                        })
                        .setNegativeButton(R.string.dialog_cancel, null).show();
                return;
            }
            case 3: {
                DialogBookCommentEditBinding dialogBinding = (DialogBookCommentEditBinding) this.first;
                StoryDetailActivity activity = (StoryDetailActivity) this.second;
                // Trimmed so that text made only of spaces counts as blank.
                String content = String.valueOf(dialogBinding.commentEdit.getText()).trim();
                // Blank text is not sent; the dialog stays open for the user to type.
                if (content.isEmpty()) {
                    AppUtils.showToast(0, "请输入评论内容");
                    return;
                }
                StoryDetailViewModel viewModel = activity.getViewModel();
                // Runs on the IO dispatcher in the view model's scope, so the request is cancelled
                // when that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> AddStoryCommentTaskKt.addStoryComment(scope, viewModel, content, continuation));
                return;
            }
            case 4: {
                UserHomepageActivity activity = (UserHomepageActivity) this.first;
                Intent intent = new Intent(activity, BookDetailActivity.class);
                // second must be Serializable, or this cast fails on click.
                intent.putExtra("book_info", (Serializable) this.second);
                // Books of a shelf are never search results.
                intent.putExtra("from_search", false);
                activity.startActivity(intent);
                return;
            }
            case 5: {
                LoginActivity activity = (LoginActivity) this.first;
                activity.viewModel.getValue().sendCode(activity, (ActivityLoginBinding) this.second);
                return;
            }
            default:
                return;
        }
    }
}
