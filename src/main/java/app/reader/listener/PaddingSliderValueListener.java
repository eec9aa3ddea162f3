package app.reader.listener;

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
            case 2131362586 -> binding.marginBottomValue.setText(s);
            case 2131362587 -> binding.marginLeftValue.setText(s);
            case 2131362588 -> binding.marginRightValue.setText(s);
            case 2131362589 -> binding.marginTopValue.setText(s);
            case 2131362592 -> binding.paddingBottomValue.setText(s);
            case 2131362593 -> binding.paddingLeftValue.setText(s);
            case 2131362594 -> binding.paddingRightValue.setText(s);
            case 2131362595 -> binding.paddingTopValue.setText(s);
            default -> {
            }
        }
    }
}
