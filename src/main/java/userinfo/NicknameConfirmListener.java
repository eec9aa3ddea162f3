/*
 * Handles the confirm button of the nickname edit dialog. An empty field shows a short prompt
 * toast. Any other text starts a nickname update on the IO dispatcher in the activity's lifecycle
 * scope. The binding and activity are captured at construction and read on each click.
 */
package userinfo;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.DialogCommonEditBinding;
import com.cyvato.kbreader.ui.user.info.UserInfoActivity;

import app.image.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class NicknameConfirmListener implements DialogInterface.OnClickListener {
    public final DialogCommonEditBinding dialogView;
    public final UserInfoActivity activity;

    public NicknameConfirmListener(DialogCommonEditBinding dialogView, UserInfoActivity activity) {
        this.dialogView = dialogView;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogCommonEditBinding dialogViewLocal = dialogView;
        UserInfoActivity act = activity;

        Intrinsics.checkNotNullParameter(dialogViewLocal, "$dialogView");
        Intrinsics.checkNotNullParameter(act, "this$0");

        CharSequence inputText = dialogViewLocal.editText.getText();
        // Only an empty field is rejected; text made of spaces has nonzero length and goes on to
        // the update.
        if (inputText == null || inputText.length() == 0) {
            // The previous toast kept in AppUtils.toast is cancelled before the new one replaces
            // it, so repeated taps don't queue toasts.
            Toast previous = AppUtils.toast;
            if (previous != null) {
                previous.cancel();
            }
            Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), "请输入新昵称", 0);
            AppUtils.toast = toast;
            if (toast != null) {
                toast.show();
            }
        } else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(act), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> UpdateNicknameTaskKt.updateNickname(act, inputText.toString(), continuation));
        }
    }
}
