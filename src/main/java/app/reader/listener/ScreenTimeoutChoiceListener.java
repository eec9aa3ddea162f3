/*
 * Records the tapped timeout row in the shared IntRef, which ScreenTimeoutConfirmListener later
 * reads and saves.
 */
package app.reader.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.IntRef;

public final class ScreenTimeoutChoiceListener implements DialogInterface.OnClickListener {
    public final IntRef screenTimeOut;

    public ScreenTimeoutChoiceListener(IntRef screenTimeOut) {
        this.screenTimeOut = screenTimeOut;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The last tap wins; nothing is persisted until the dialog is confirmed.
        this.screenTimeOut.element = which;
    }
}
