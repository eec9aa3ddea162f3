/*
 * Turns a material Slider's value into text for the margin popup. Each of eight sliders, four
 * tipPadding and four padding ones, has its own value TextView in one ViewPopAdjustMarginBinding,
 * and the slider's id picks which view is written. One instance can therefore serve all eight
 * sliders. The fromUser flag is not read, so values set from code update the text as well.
 */
package app.reader.listener;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.google.android.material.slider.Slider;

/**
 * 边距滑动条变化时，按滑动条 id 把取整后的数值写到对应 TextView（仅预览值，未持久化）。
 */
public final class PaddingSliderValueListener implements Slider.OnChangeListener {

    public final ViewPopAdjustMarginBinding binding;

    public PaddingSliderValueListener(ViewPopAdjustMarginBinding b) { this.binding = b; }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        ViewPopAdjustMarginBinding binding = this.binding;
        // The cast truncates toward zero, so 12.9 is shown as 12.
        String s = String.valueOf((int) value);
        // The cases are fixed view resource ids; ids from other sliders fall to default and are
        // ignored.
        switch (slider.getId()) {
            // The tipPadding sliders write the margin value views, while the padding sliders write
            // the padding value views.
            case R.id.tipPaddingBottomSlider -> binding.marginBottomValue.setText(s);
            case R.id.tipPaddingLeftSlider -> binding.marginLeftValue.setText(s);
            case R.id.tipPaddingRightSlider -> binding.marginRightValue.setText(s);
            case R.id.tipPaddingTopSlider -> binding.marginTopValue.setText(s);
            case R.id.paddingBottomSlider -> binding.paddingBottomValue.setText(s);
            case R.id.paddingLeftSlider -> binding.paddingLeftValue.setText(s);
            case R.id.paddingRightSlider -> binding.paddingRightValue.setText(s);
            case R.id.paddingTopSlider -> binding.paddingTopValue.setText(s);
            default -> {
            }
        }
    }
}
