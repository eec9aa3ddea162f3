/*
 * Click handler for the interface pop, chosen by kind. Kind 0 raises the text size by 2 up to a
 * cap of 30, saves it and notifies the host. Any other kind hides the menu.
 */
package app.reader.listener;

import android.view.View;
import android.widget.Toast;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

import app.image.AppUtils;

public final class TextSizeClickListener implements View.OnClickListener {
    public final int kind;
    public final ReadInterfacePop interfacePop;

    public TextSizeClickListener(ReadInterfacePop interfacePop, int kind) {
        this.kind = kind;
        this.interfacePop = interfacePop;
    }

    @Override
    public final void onClick(View v) {
        // kind 0 enlarges the text, any other kind closes the menu
        switch (this.kind) {
            case 0:
                // With a cap of 30, a size of 28 becomes 30, while a size of 30 would become 32
                // and is rejected, so it stays at 30.
                int size = this.interfacePop.settings.textSize + 2;
                if (size > 30) {
                    // Cancelling the earlier toast stops repeated taps at the limit from stacking
                    // messages.
                    Toast previousToast = AppUtils.toast;
                    if (previousToast != null) {
                        previousToast.cancel();
                    }
                    AppUtils.toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "字号不能再大了", Toast.LENGTH_SHORT);
                    Toast toast = AppUtils.toast;
                    if (toast != null) {
                        toast.show();
                    }
                } else {
                    // The field and preference are set before the callback, so onSettingChanged
                    // sees the new size.
                    this.interfacePop.settings.textSize = size;
                    this.interfacePop.settings.editor.putInt("textSize", size).apply();
                    ReadInterfacePop.Callback callback = this.interfacePop.callback;
                    if (callback != null) {
                        callback.onSettingChanged();
                    }
                }
                break;
            default:
                // This branch is what the show-animation listener installs on the pop, with kind
                // 1.
                this.interfacePop.hideMenu();
        }

    }
}
