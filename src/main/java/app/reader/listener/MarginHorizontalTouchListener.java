package app.reader.listener;

import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.google.android.material.slider.Slider;

/**
 * Applies the line spacing (the slider this listens to) only when the finger lifts, so dragging
 * does not write settings on every step.
 */
public final class MarginHorizontalTouchListener implements Slider.OnSliderTouchListener {
    public final ReadAdjustMarginPop marginPop;

    public MarginHorizontalTouchListener(ReadAdjustMarginPop marginPop) {
        this.marginPop = marginPop;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        // Stored as the raw float from the slider, unlike the padding sliders, which truncate to
        // int.
        this.marginPop.settings.setLineSpacing(slider.getValue());
        ReadAdjustMarginPop.Callback callback = this.marginPop.listener;
        if (callback != null) {
            callback.onHide();
        }

    }
}
