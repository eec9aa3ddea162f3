/*
 * Persists the reader's on/off options. Each known switch writes its value both to the matching
 * field of the pop's settings and to a preference key. Some switches also trigger a follow-up: an
 * immediate state refresh, a refresh posted after a delay, or a callback to the host.
 */
package app.reader.listener;

import android.widget.CompoundButton;

import com.cyvato.kbreader.databinding.ViewPopOtherSettingBinding;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

import kotlin.jvm.internal.Intrinsics;

public final class OtherSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ViewPopOtherSettingBinding binding;
    public final ReadOtherSettingPop otherSettingPop;

    public OtherSettingCheckedListener(ViewPopOtherSettingBinding binding, ReadOtherSettingPop otherSettingPop) {
        this.binding = binding;
        this.otherSettingPop = otherSettingPop;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // areEqual is a null-safe equals, and views compare by identity, so only the exact switch
        // from this binding matches. A button that is not listed falls through with no effect.
        if (Intrinsics.areEqual(buttonView, this.binding.seventhSwitch)) {
            this.otherSettingPop.settings.canClickTurn = isChecked;
            this.otherSettingPop.settings.editor.putBoolean("canClickTurn", isChecked).apply();
            // Only the click-turn switch makes the pop refresh its own state immediately.
            this.otherSettingPop.refreshState();
        } else if (Intrinsics.areEqual(buttonView, this.binding.ninthSwitch)) {
            this.otherSettingPop.settings.canKeyTurn = isChecked;
            this.otherSettingPop.settings.editor.putBoolean("canKeyTurn", isChecked).apply();
        } else if (Intrinsics.areEqual(buttonView, this.binding.sixthSwitch)) {
            this.otherSettingPop.settings.showTitle = isChecked;
            this.otherSettingPop.settings.editor.putBoolean("showTitle", isChecked).apply();
            // The refresh is posted 200 ms later on the switch's message queue, so it runs after
            // this callback has returned rather than inside it.
            this.binding.sixthSwitch.postDelayed(new DispatchRunnable(this.otherSettingPop, 0), 200L);
        } else if (Intrinsics.areEqual(buttonView, this.binding.fourthSwitch)) {
            this.otherSettingPop.settings.showLine = isChecked;
            this.otherSettingPop.settings.editor.putBoolean("showLine", isChecked).apply();
            // Uses the same 200 ms delay as the title switch.
            this.binding.fourthSwitch.postDelayed(new DispatchRunnable(this.otherSettingPop, 0), 200L);
        } else if (Intrinsics.areEqual(buttonView, this.binding.secondSwitch)) {
            this.otherSettingPop.settings.hideStatusBar = isChecked;
            // This key and "hide_navigation_bar" use underscores, unlike the camelCase keys of the
            // other switches, so any code reading them must use the same strings.
            this.otherSettingPop.settings.editor.putBoolean("hide_status_bar", isChecked).apply();
            ReadOtherSettingPop.OtherSettingCallback callback = this.otherSettingPop.callback;
            if (callback != null) {
                // Both bar switches notify the host through onFontSettings, and the notification
                // is skipped when no callback is set.
                callback.onFontSettings();
            }
        } else if (Intrinsics.areEqual(buttonView, this.binding.firstSwitch)) {
            this.otherSettingPop.settings.hideNavigationBar = isChecked;
            this.otherSettingPop.settings.editor.putBoolean("hide_navigation_bar", isChecked).apply();
            ReadOtherSettingPop.OtherSettingCallback callback = this.otherSettingPop.callback;
            if (callback != null) {
                callback.onFontSettings();
            }
        } else if (Intrinsics.areEqual(buttonView, this.binding.eleventhSwitch)) {
            this.otherSettingPop.settings.canSelectText = isChecked;
            // Text selection and continue-after-startup are only stored; no refresh or callback
            // runs for them.
            this.otherSettingPop.settings.editor.putBoolean("canSelectText", isChecked).apply();
        } else if (Intrinsics.areEqual(buttonView, this.binding.tenthSwitch)) {
            this.otherSettingPop.settings.continueAfterStartup = isChecked;
            this.otherSettingPop.settings.editor.putBoolean("continueAfterStartup", isChecked).apply();
        }

    }
}
