package listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.image.AppUtils;

import com.cyvato.kbreader.ReaderApp;

/**
 * "Copy" of a comment's or story's more dialog: puts the text on the clipboard and closes the
 * dialog. Without a text only the dialog closes.
 */
public final class CopyCommentListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final String text;

    public CopyCommentListener(AlertDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes first, so it also closes when there is nothing to copy.
        dialog.dismiss();
        if (text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("content", text));
        // The previous toast is cancelled, so repeated copies replace the message instead of
        // queueing it.
        Toast lastToast = AppUtils.toast;
        if (lastToast != null) {
            lastToast.cancel();
        }
        // The application context keeps the toast from holding on to the activity.
        AppUtils.toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "已复制", Toast.LENGTH_SHORT);
        AppUtils.toast.show();
    }
}
