/*
 * Applies manual brightness from the slider: each value change is saved under "light" and applied
 * to the screen, but only while the follow-system flag is off.
 */
package app.reader.listener;

import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;
import com.google.android.material.slider.Slider;

public final class BrightnessSliderChangeListener implements Slider.OnChangeListener {
    public final ReadInterfacePop interfacePop;

    public BrightnessSliderChangeListener(ReadInterfacePop interfacePop) {
        this.interfacePop = interfacePop;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Because the default is true, the slider has no effect until "lightFollowSys" has been
        // stored as false. fromUser is not checked, so value changes made in code are saved too.
        if (!this.interfacePop.settings.preferences.getBoolean("lightFollowSys", true)) {
            // The float is truncated, so 126.8 becomes 126.
            int light = (int) value;
            this.interfacePop.settings.editor.putInt("light", light).apply();
            this.interfacePop.setScreenBrightness(light);
        }

    }
}
