/*
 * Slider change listener that writes each new value, formatted with one decimal, into the
 * binding's paragraphSpacingValue text.
 */
package app.reader.listener;

import android.widget.TextView;

import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.google.android.material.slider.Slider;

import java.util.Arrays;
import java.util.Locale;

/**
 * 滑动条数值变化回调，刷新段间距数值文字。格式 "%.1f"。
 */
public final class LineSpacingListener implements Slider.OnChangeListener {

    public final ViewPopAdjustMarginBinding binding;

    public LineSpacingListener(ViewPopAdjustMarginBinding b) { this.binding = b; }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        ViewPopAdjustMarginBinding binding = this.binding;
        TextView tv = binding.paragraphSpacingValue;
        // Example: 1.8 shows as "1.8"; the default locale picks the decimal mark.
        String s = String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{value}, 1));
        tv.setText(s);
    }
}
