/*
 * Confirm step of the screen-timeout dialog; it acts on the IntRef filled by
 * ScreenTimeoutChoiceListener.
 */
package app.reader.listener;

import android.content.DialogInterface;

import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

import kotlin.jvm.internal.Ref.IntRef;

/**
 * Persists the timeout picked earlier through the shared IntRef, then updates the label and
 * notifies the host.
 */
public final class ScreenTimeoutConfirmListener implements DialogInterface.OnClickListener {
    public final ReadOtherSettingPop otherSettingPop;
    public final IntRef screenTimeOut;

    public ScreenTimeoutConfirmListener(ReadOtherSettingPop otherSettingPop, IntRef screenTimeOut) {
        this.otherSettingPop = otherSettingPop;
        this.screenTimeOut = screenTimeOut;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the positive-button code, not a row, so the row comes only from the shared
        // IntRef.
        this.otherSettingPop.settings.screenTimeoutIndex = screenTimeOut.element;
        this.otherSettingPop.settings.editor.putInt("screenTimeOut", screenTimeOut.element).apply();
        // The index must be in range for screenTimeoutOptions. Otherwise this throws after the
        // preference has already been written.
        this.otherSettingPop.binding.fifthText.setText(this.otherSettingPop.screenTimeoutOptions[screenTimeOut.element]);
        ReadOtherSettingPop.OtherSettingCallback callback = this.otherSettingPop.callback;
        if (callback != null) {
            // The chosen index is passed to onPageTurnMode as it stands.
            callback.onPageTurnMode(screenTimeOut.element);
        }
    }
}
