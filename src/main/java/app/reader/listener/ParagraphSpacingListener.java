/*
 * Slider change listener that writes each new value, formatted with two decimals, into the
 * binding's letterSpacingValue text.
 */
package app.reader.listener;

import android.widget.TextView;

import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.google.android.material.slider.Slider;

import java.util.Arrays;
import java.util.Locale;

/**
 * 滑动条数值变化回调。
 * <p>
 * 实时刷新字间距数值文字（按两位小数格式）。
 */
public final class ParagraphSpacingListener implements Slider.OnChangeListener {

    public final ViewPopAdjustMarginBinding binding;

    public ParagraphSpacingListener(ViewPopAdjustMarginBinding b) { this.binding = b; }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        ViewPopAdjustMarginBinding binding = this.binding;
        TextView tv = binding.letterSpacingValue;
        // Two decimals keep small steps visible, e.g. 0.05 shows as "0.05" instead of "0.1".
        String s = String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{value}, 1));
        tv.setText(s);
    }
}
