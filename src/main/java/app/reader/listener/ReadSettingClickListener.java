/*
 * Serves two unrelated buttons, chosen by kind. Kind 0 maps the interface pop's page-mode buttons
 * to selectPageMode and then reports the menu as dismissed. Any other kind opens a single-choice
 * screen-orientation dialog whose selection travels through the IntRef to the confirm listener.
 */
package app.reader.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import com.cyvato.kbreader.R;

import com.cyvato.kbreader.databinding.ViewPopInterfaceBinding;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 expects a binding and an interface pop; any other kind expects an other-setting pop and a
 * IntRef. A mismatch fails the casts with ClassCastException.
 */
public final class ReadSettingClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public final int kind;

    public ReadSettingClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View it) {
        Context context;
        switch (this.kind) {
            case 0:
                ViewPopInterfaceBinding binding;
                ReadInterfacePop pop;
                binding = (ViewPopInterfaceBinding) first;
                pop = (ReadInterfacePop) second;
                // The mode numbers do not follow the button names: sixth gives 0, seventh 1, tenth
                // 2, ninth 3 and eighth 4.
                if (Intrinsics.areEqual(it, binding.sixthButton)) {
                    pop.selectPageMode(0);
                } else if (Intrinsics.areEqual(it, binding.seventhButton)) {
                    pop.selectPageMode(1);
                } else if (Intrinsics.areEqual(it, binding.tenthButton)) {
                    pop.selectPageMode(2);
                } else if (Intrinsics.areEqual(it, binding.ninthButton)) {
                    pop.selectPageMode(3);
                } else if (Intrinsics.areEqual(it, binding.eighthButton)) {
                    pop.selectPageMode(4);
                }
                // Called for any clicked view, even when none of the five buttons matched.
                ReadInterfacePop.Callback callback = pop.callback;
                if (callback != null) {
                    callback.onMenuDismissed();
                }
                break;
            default:
                ReadOtherSettingPop otherSettingPop;
                IntRef state;
                otherSettingPop = (ReadOtherSettingPop) first;
                state = (IntRef) second;
                context = otherSettingPop.getContext();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle("屏幕方向");
                String[] options = otherSettingPop.orientationOptions;
                // The saved direction is both the preselected row and the starting value, so it
                // must be a valid index into orientationOptions.
                int checkedItem = otherSettingPop.settings.screenDirection;
                // Reset on each opening, because the IntRef is held by this listener across
                // dialogs.
                state.element = checkedItem;
                DialogInterface.OnClickListener choiceListener = new ScreenDirectionChoiceListener(state);
                // The choice listener only records the tapped row; saving waits for the positive
                // button. A null negative listener just dismisses the dialog.
                builder.setSingleChoiceItems(options, checkedItem, choiceListener)
                        .setPositiveButton(R.string.dialog_confirm, new ScreenDirectionListener(otherSettingPop, state))
                        .setNegativeButton(R.string.dialog_cancel, (DialogInterface.OnClickListener) null).show();

        }

    }
}
