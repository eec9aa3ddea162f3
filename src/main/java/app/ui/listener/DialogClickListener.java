/*
 * Handles a click in one of three ways, chosen by kind, which is fixed at construction. Kind 0
 * removes a selected image from a grid adapter. Kind 1 starts a share action in the background and
 * closes a dialog. Any other kind opens the user shelf screen. Both Object fields are cast per
 * branch, so the constructor arguments must match the types that branch expects or onClick throws
 * ClassCastException.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import clicklisteners.ShareBookToWechatAction;

import com.cyvato.kbreader.data.UserHomepageInfo;
import com.cyvato.kbreader.ui.adapter.GridImageSelectAdapter;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.shelf.UserShelfActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DialogClickListener implements
        View.OnClickListener {

    public final int kind;
    /**
     * For kind 0 holder is the image view holder and target the adapter; for kind 1 the detail
     * activity and the dialog; otherwise the homepage activity and its homepage info.
     */
    public final Object holder;
    public final Object target;

    /**
     * Note the mapping: bindingView is stored in holder and viewHolder in target, whatever those
     * names suggest in each branch.
     */
    public DialogClickListener(int kind, Object bindingView, Object viewHolder) {
        this.kind = kind;
        this.holder = bindingView;
        this.target = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                GridImageSelectAdapter.ImageViewHolder holder = (GridImageSelectAdapter.ImageViewHolder)this.holder;
                GridImageSelectAdapter adapter = (GridImageSelectAdapter) this.target;

                Intrinsics.checkNotNullParameter(holder, "$viewHolder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");

                // The position is read at click time, not when the listener was attached, so
                // earlier removals in the list do not make it point at the wrong image.
                int position = holder.getBindingAdapterPosition();
                // NO_POSITION means the holder is no longer bound, for example while a removal is
                // animating; acting on it would remove the wrong item.
                if (position == RecyclerView.NO_POSITION) return;

                // 删除图片
                if (position != RecyclerView.NO_POSITION && position >= 0 && position < adapter.selectedImages.size()) {
                    // Removing from the list and notifying with the same index keeps data and view
                    // in step; removing index 1 of three images moves the old index 2 to 1.
                    adapter.selectedImages.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                break;
            case 1:
                BookDetailActivity context = (BookDetailActivity) this.holder;
                AppCompatDialog dialog = (AlertDialog) this.target;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");

                // The coroutine runs on the IO dispatcher in the activity's lifecycle scope, so it
                // is cancelled if the activity is destroyed; launch returns at once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(context), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ShareBookToWechatAction(context, 1).invoke(continuation));
                // The dialog closes right after the launch, without waiting for the share to
                // finish.
                dialog.dismiss();

                break;
            default:
                {
                    Context activity = (UserHomepageActivity) this.holder;
                    UserHomepageInfo userHomepageInfo = (UserHomepageInfo) this.target;

                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(userHomepageInfo, "$userHomepageInfo");
                    Intent intent = new Intent(activity, UserShelfActivity.class);
                    // The shelf screen receives the info under the key "user_homepage_info".
                    intent.putExtra("user_homepage_info", userHomepageInfo);
                    activity.startActivity(intent);

                }

        }

    }
    


}
