/*
 * Slider touch listener that, on release, saves the slider value as the letter spacing in settings
 * and its editor, then calls onHide on the popup listener if one is set.
 */
package app.reader.listener;

import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.google.android.material.slider.Slider;
import app.read.page.ReadConfig;

/**
 * 字间距滑动条松手时写入设置并持久化，然后通知回调。
 */
public final class LetterSpacingTouchListener implements Slider.OnSliderTouchListener {

    public final ReadAdjustMarginPop pop;

    public LetterSpacingTouchListener(ReadAdjustMarginPop pop) { this.pop = pop; }

    @Override public void onStartTrackingTouch(Slider slider) {
    }

    @Override public void onStopTrackingTouch(Slider slider) {
        ReadConfig appDatabase = this.pop.settings;
        // Reading only at release means drags produce one write, not one per value change.
        float v = slider.getValue();
        appDatabase.textLetterSpacing = v;
        // The in-memory field is set first, then the same value is stored under
        // "textLetterSpacing".
        appDatabase.editor.putFloat("textLetterSpacing", v).apply();
        ReadAdjustMarginPop.Callback listener = this.pop.listener;
        if (listener != null) listener.onHide();
    }
}
