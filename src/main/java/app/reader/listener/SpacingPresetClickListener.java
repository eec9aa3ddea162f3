/*
 * Serves as one click listener for three buttons of the interface popup. onClick compares the
 * clicked view with each button in the ViewPopInterfaceBinding, passes the matching index to the
 * popup's selectSpacing, and then notifies the popup's callback. A matching selectSpacing call
 * always comes before onSettingChanged.
 */
package app.reader.listener;

import android.view.View;

import com.cyvato.kbreader.databinding.ViewPopInterfaceBinding;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the three spacing buttons to indexes 0 to 2.
 */
public final class SpacingPresetClickListener implements View.OnClickListener {
    public final ViewPopInterfaceBinding binding;
    public final ReadInterfacePop interfacePop;

    public SpacingPresetClickListener(ViewPopInterfaceBinding binding, ReadInterfacePop interfacePop) {
        this.binding = binding;
        this.interfacePop = interfacePop;
    }

    @Override
    public final void onClick(View it) {
        // View keeps Object's identity equals, so only these exact button instances match.
        if (Intrinsics.areEqual(it, this.binding.sixteenthButton)) {
            this.interfacePop.selectSpacing(0);
        } else if (Intrinsics.areEqual(it, this.binding.seventeenthButton)) {
            this.interfacePop.selectSpacing(1);
        } else if (Intrinsics.areEqual(it, this.binding.eighteenthButton)) {
            this.interfacePop.selectSpacing(2);
        }

        // Fires even when the clicked view matches none of the buttons, so the reader may redraw
        // with no change.
        ReadInterfacePop.Callback callback = this.interfacePop.callback;
        // With no callback set, the selection still changes but nothing is notified.
        if (callback != null) {
            callback.onSettingChanged();
        }

    }
}
