package app.reader.listener;

import android.content.DialogInterface;

import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

import collections.ArrayExtensions;
import runtime.ClickState;

/**
 * Persists the timeout picked earlier through the shared ClickState, then updates the label and
 * notifies the host.
 */
public final class ScreenTimeoutConfirmListener implements DialogInterface.OnClickListener {
    public final ReadOtherSettingPop otherSettingPop;
    public final ClickState screenTimeOut;

    public ScreenTimeoutConfirmListener(ReadOtherSettingPop otherSettingPop, ClickState screenTimeOut) {
        this.otherSettingPop = otherSettingPop;
        this.screenTimeOut = screenTimeOut;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.otherSettingPop.settings.screenTimeOut = screenTimeOut.value;
        this.otherSettingPop.settings.editor.putInt("screenTimeOut", screenTimeOut.value).apply();
        // The saved index selects the display text, so it must fall inside screenTimeoutOptions.
        this.otherSettingPop.binding.fifthText.setText((CharSequence) ArrayExtensions.elementAt(screenTimeOut.value, this.otherSettingPop.screenTimeoutOptions));
        ReadOtherSettingPop.Callback callback = this.otherSettingPop.callback;
        if (callback != null) {
            // The host receives the timeout index, not a duration.
            callback.onPageTurnMode(screenTimeOut.value);
        }
    }
}
