package app.reader.listener;

import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.google.android.material.slider.Slider;

/**
 * Paragraph-spacing counterpart of the horizontal listener; it commits the value once on release.
 */
public final class MarginVerticalTouchListener implements Slider.OnSliderTouchListener {
    public final ReadAdjustMarginPop marginPop;

    public MarginVerticalTouchListener(ReadAdjustMarginPop marginPop) {
        this.marginPop = marginPop;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        this.marginPop.settings.setParagraphSpacing(slider.getValue());
        ReadAdjustMarginPop.Callback callback = this.marginPop.listener;
        // The callback is optional; with no listener set, the spacing is still saved but nothing is
        // notified.
        if (callback != null) {
            callback.onHide();
        }

    }
}
