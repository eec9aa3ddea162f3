/*
 * Handles the follow-system brightness switch. It stores the choice under "lightFollowSys", then
 * either locks the slider and drops the window's brightness override, or unlocks the slider and
 * reapplies the saved manual level.
 */
package app.reader.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.cyvato.kbreader.databinding.ViewPopInterfaceBinding;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

public final class FollowSystemLightListener implements CompoundButton.OnCheckedChangeListener {
    public final ViewPopInterfaceBinding binding;
    public final ReadInterfacePop interfacePop;

    public FollowSystemLightListener(ViewPopInterfaceBinding binding, ReadInterfacePop interfacePop) {
        this.binding = binding;
        this.interfacePop = interfacePop;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Activity actualAct = null;
        // Saved before the UI changes. apply() updates the in-memory preferences at once, so the
        // brightness slider listener sees the new flag immediately.
        this.interfacePop.settings.editor.putBoolean("lightFollowSys", isChecked).apply();
        if (isChecked) {
            this.binding.slider.setEnabled(false);
            Context context = interfacePop.getContext();
            // The pop's context need not be an Activity, for example when it is a wrapped context.
            // In that case no window is reachable and only the slider is disabled.
            if (context instanceof Activity) {
                actualAct = (Activity) context;
            }
            if (actualAct != null) {
                // -1 hands the brightness back to the system setting
                WindowManager.LayoutParams lp = actualAct.getWindow().getAttributes();
                lp.screenBrightness = -1F;
                actualAct.getWindow().setAttributes(lp);
            }
        } else {
            this.binding.slider.setEnabled(true);
            // 126 is used when no "light" value has been saved yet.
            this.interfacePop.setScreenBrightness(interfacePop.settings.preferences.getInt("light", 126));
        }
    }
}
