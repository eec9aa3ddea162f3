/*
 * Commits a body or tip padding value when the finger leaves one of the margin pop's sliders. The
 * slider id chooses which ReadConfig field and editorAlt key receive the value, and the host is
 * then told through onShow. Dragging alone writes nothing.
 */
package app.reader.listener;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.google.android.material.slider.Slider;

import app.read.page.ReadConfig;

public final class PaddingSliderTouchListener implements Slider.OnSliderTouchListener {
    public final ReadAdjustMarginPop marginPop;

    public PaddingSliderTouchListener(ReadAdjustMarginPop marginPop) {
        this.marginPop = marginPop;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        // The float is truncated, so 12.7 is stored as 12.
        int value = (int) slider.getValue();
        ReadConfig settings;
        // Switching on R.id values needs them to be compile-time constants. Each case sets the
        // in-memory field and the key of the same name together, so the two stay matched.
        switch (slider.getId()) {
            case R.id.tipPaddingBottomSlider:
                settings = this.marginPop.settings;
                settings.tipPaddingBottom = value;
                // These values go through editorAlt, not the editor used by the other settings
                // listeners.
                settings.editorAlt.putInt("tipPaddingBottom", value).apply();
                break;
            case R.id.tipPaddingLeftSlider:
                settings = this.marginPop.settings;
                settings.tipPaddingLeft = value;
                settings.editorAlt.putInt("tipPaddingLeft", value).apply();
                break;
            case R.id.tipPaddingRightSlider:
                settings = this.marginPop.settings;
                settings.tipPaddingRight = value;
                settings.editorAlt.putInt("tipPaddingRight", value).apply();
                break;
            case R.id.tipPaddingTopSlider:
                settings = this.marginPop.settings;
                settings.tipPaddingTop = value;
                settings.editorAlt.putInt("tipPaddingTop", value).apply();
                break;
            case R.id.paddingBottomSlider:
                settings = this.marginPop.settings;
                settings.paddingBottom = value;
                settings.editorAlt.putInt("paddingBottom", value).apply();
                break;
            case R.id.paddingLeftSlider:
                settings = this.marginPop.settings;
                settings.paddingLeft = value;
                settings.editorAlt.putInt("paddingLeft", value).apply();
                break;
            case R.id.paddingRightSlider:
                settings = this.marginPop.settings;
                settings.paddingRight = value;
                settings.editorAlt.putInt("paddingRight", value).apply();
                break;
            case R.id.paddingTopSlider:
                settings = this.marginPop.settings;
                settings.paddingTop = value;
                settings.editorAlt.putInt("paddingTop", value).apply();
        }

        // This runs for every slider. With an id that is not listed, nothing is stored but onShow
        // is still called.
        ReadAdjustMarginPop.Callback callback = this.marginPop.listener;
        if (callback != null) {
            callback.onShow();
        }

    }
}
