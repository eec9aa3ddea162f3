/*
 * Click handler for the margin popup's reset buttons: kind 0 resets paragraph spacing to 1.8, any
 * other kind resets line spacing to 1.0. Each path stores the value through settings, mirrors it
 * into the value text and slider, calls onHide on the popup listener if set, and replaces the
 * shared AppUtils.toast so only the latest message shows.
 */
package app.reader.listener;

import android.view.View;
import android.widget.Toast;

import app.image.AppUtils;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;

/**
 * "重置间距"按钮点击监听。
 * <p>
 * kind=0 → 段间距重置为 1.8；其它 → 行间距重置为 1.0。
 * 同步更新 slider 控件、推送 callback.onHide，并弹 Toast。
 */
public final class ResetMarginClickListener implements View.OnClickListener {

    public final int kind;
    
    public final ReadAdjustMarginPop pop;
    public final ViewPopAdjustMarginBinding binding;
    
    public ResetMarginClickListener(ReadAdjustMarginPop pop, ViewPopAdjustMarginBinding binding, int kind) {
        this.kind = kind;
        this.pop = pop;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // Only 0 is special; 1, 2 or -1 all take the line-spacing branch.
        switch(kind) {
            case 0: {
                ReadAdjustMarginPop pop = this.pop;
                ViewPopAdjustMarginBinding binding = this.binding;
                // Settings change first, so the text and slider below show a value already stored.
                pop.settings.setParagraphSpacing(1.8f);
                binding.paragraphSpacingValue.setText("1.8");
                // Slider.setValue also notifies change listeners attached to this slider, with
                // fromUser false.
                binding.paragraphSpacingSlider.setValue(1.8f);
                ReadAdjustMarginPop.Callback cb = pop.listener;
                if (cb != null) cb.onHide();
                // Cancelling the previous toast stops repeated taps from queueing messages; the
                // new toast goes into the same static field for the next cancel.
                Toast t = AppUtils.toast;
                if (t != null) t.cancel();
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast toast2 = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "段间距 已重置", 0);
                AppUtils.toast = toast2;
                if (toast2 != null) {
                    toast2.show();
                    // Returns after showing; the break below is reached only if makeText gave
                    // null.
                    return;
                }
            }
                break;
            default: {
                ReadAdjustMarginPop pop = this.pop;
                ViewPopAdjustMarginBinding binding = this.binding;
                // Same steps as kind 0, with line-spacing fields and the value 1.0.
                pop.settings.setLineSpacing(1.0f);
                binding.lineSpacingValue.setText("1.0");
                binding.lineSpacingSlider.setValue(1.0f);
                ReadAdjustMarginPop.Callback cb = pop.listener;
                if (cb != null) cb.onHide();
                Toast t = AppUtils.toast;
                if (t != null) t.cancel();
                Toast toast2 = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "行间距 已重置", 0);
                AppUtils.toast = toast2;
                if (toast2 != null) {
                    toast2.show();
                }
            }
        }
    }
}
