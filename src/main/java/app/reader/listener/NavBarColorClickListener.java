/*
 * Opens the navigation-bar color picker when the bar's text row is enabled, and otherwise shows a
 * short toast. The picker preselects the saved color and uses the shared IntRef to pass the row
 * chosen in the list to the confirm listener.
 */
package app.reader.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ViewPopOtherSettingBinding;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.image.AppUtils;
import com.cyvato.kbreader.R;
import kotlin.jvm.internal.Ref.IntRef;

public final class NavBarColorClickListener implements View.OnClickListener {
    public final ViewPopOtherSettingBinding binding;
    public final ReadOtherSettingPop otherSettingPop;
    public final IntRef navBarColor;

    public NavBarColorClickListener(ViewPopOtherSettingBinding binding, ReadOtherSettingPop otherSettingPop, IntRef navBarColor) {
        this.binding = binding;
        this.otherSettingPop = otherSettingPop;
        this.navBarColor = navBarColor;
    }

    @Override
    public final void onClick(View it) {
        // The enabled state of secondText acts as the gate; this listener does not check the bar
        // itself.
        if (this.binding.secondText.isEnabled()) {
            Context context = this.otherSettingPop.getContext();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle("导航栏颜色");
            String[] options = this.otherSettingPop.navBarColorOptions;
            // The saved color preselects a row and must be a valid index into navBarColorOptions.
            int checkedItem = this.otherSettingPop.settings.navBarColor;
            // Reset on every opening, because the same IntRef outlives each dialog. Without it, a
            // row tapped in an earlier cancelled dialog would still be held when the new one opens
            // with the saved color checked.
            this.navBarColor.element = checkedItem;
            // The choice and confirm listeners share one IntRef, so the confirm listener sees
            // the row picked before it was tapped.
            DialogInterface.OnClickListener choiceListener = new NavBarColorListener(this.navBarColor);
            // A null negative listener still dismisses the dialog, leaving the settings unchanged.
            builder.setSingleChoiceItems(options, checkedItem, choiceListener)
                    .setPositiveButton(R.string.dialog_confirm, new NavBarColorConfirmListener(this.otherSettingPop, this.navBarColor))
                    .setNegativeButton(R.string.dialog_cancel, (DialogInterface.OnClickListener) null).show();
        } else {
            // The previous toast is cancelled first, so repeated taps replace the message instead
            // of queueing new ones.
            Toast previousToast = AppUtils.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }

            // The toast is built from the application instance rather than the pop's context, and
            // it is kept in AppUtils.toast so the next call can cancel it.
            AppUtils.toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "导航栏显示时才能设置", Toast.LENGTH_SHORT);
            Toast toast = AppUtils.toast;
            if (toast != null) {
                toast.show();
            }
        }

    }
}
