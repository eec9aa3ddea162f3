/*
 * Handles taps in the reader's other-settings panel and taps on BaseQuickAdapter rows, selected by
 * type. For the panel, first is the panel's view binding and second is the ReadOtherSettingPop,
 * which owns the ReadConfig settings and an optional callback. The tapped view is compared with
 * three frame rows, and any other view is ignored. An enabled switch is flipped and its new state
 * is written through the settings editor, and for two of the rows also into a ReadConfig field. A
 * disabled switch leaves the settings alone and shows a short toast naming the condition it needs.
 */
package listeners;

import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ViewPopOtherSettingBinding;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

import app.read.page.ReadConfig;

import kotlin.jvm.internal.Intrinsics;

import app.image.AppUtils;

/**
 * Click handler with two roles by type: 0 forwards an item click to the adapter's
 * getOnItemClickListener(), and anything else toggles reading switches when their whole row is
 * tapped.
 */
public final class OtherSettingClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public OtherSettingClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
        public final void onClick(View view) {
            switch (this.type) {
                case 0:
                    BaseViewHolder baseViewHolder = (BaseViewHolder) this.first;
                    BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) this.second;
                    int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // One is subtracted when hasHeaderLayout() is true. With no item click
                        // listener, the click is dropped.
                        int position = bindingAdapterPosition - (baseQuickAdapter.hasHeaderLayout() ? 1 : 0);
                        OnItemClickListener onItemClickListener = baseQuickAdapter.getOnItemClickListener();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(baseQuickAdapter, view, position);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    // Views are matched by identity against the binding's frames, so this listener
                    // has an effect only when it is set on those frame views, not on the switches
                    // inside them.
                    ViewPopOtherSettingBinding viewPopOtherSettingBinding = (ViewPopOtherSettingBinding) this.first;
                    ReadOtherSettingPop readOtherSettingPop = (ReadOtherSettingPop) this.second;
                    if (Intrinsics.areEqual(view, viewPopOtherSettingBinding.firstFrame)) {
                        if (viewPopOtherSettingBinding.eighthSwitch.isEnabled()) {
                            // The switch is toggled first and its state is read back afterwards,
                            // so the stored value is always the one now shown.
                            viewPopOtherSettingBinding.eighthSwitch.setChecked(!viewPopOtherSettingBinding.eighthSwitch.isChecked());
                            ReadConfig appDatabase = readOtherSettingPop.settings;
                            boolean isChecked = viewPopOtherSettingBinding.eighthSwitch.isChecked();
                            appDatabase.clickAllNext = isChecked;
                            // Both the in-memory flag clickAllNext and the preference key of the
                            // same name are set, so code reading either one sees the new value.
                            appDatabase.editor.putBoolean("clickAllNext", isChecked).apply();
                            return;
                        }
                        // AppUtils.toast is a single shared slot. The previous toast is cancelled
                        // before a new one is stored and shown, so repeated taps replace the
                        // message instead of queueing several.
                        Toast toast = AppUtils.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        // Duration 0 is Toast.LENGTH_SHORT. The text says the option can only be
                        // set while tap-to-turn-page is available, which is the condition behind
                        // the disabled eighth switch.
                        Toast makeText = Toast.makeText(ReaderApp.Companion.getInstance(), "点击翻页可用时才能设置", 0);
                        AppUtils.toast = makeText;
                        if (makeText != null) {
                            makeText.show();
                            return;
                        }
                        return;
                    } else if (Intrinsics.areEqual(view, viewPopOtherSettingBinding.secondFrame)) {
                        if (viewPopOtherSettingBinding.fifthSwitch.isEnabled()) {
                            viewPopOtherSettingBinding.fifthSwitch.setChecked(!viewPopOtherSettingBinding.fifthSwitch.isChecked());
                            ReadConfig appDatabase2 = readOtherSettingPop.settings;
                            boolean isChecked2 = viewPopOtherSettingBinding.fifthSwitch.isChecked();
                            // showTimeBattery is updated both in the ReadConfig field and under
                            // the preference key of the same name. After that, the panel's
                            // callback, if one is set, receives onClose.
                            appDatabase2.showTimeBattery = isChecked2;
                            appDatabase2.editor.putBoolean("showTimeBattery", isChecked2).apply();
                            ReadOtherSettingPop.OtherSettingCallback otherSettingCallback = readOtherSettingPop.callback;
                            if (otherSettingCallback != null) {
                                otherSettingCallback.onClose();
                                return;
                            }
                            return;
                        }
                        Toast toast2 = AppUtils.toast;
                        if (toast2 != null) {
                            toast2.cancel();
                        }
                        // Shown when the fifth switch is disabled. The text says the option can
                        // only be set while the status bar is hidden.
                        Toast makeText2 = Toast.makeText(ReaderApp.Companion.getInstance(), "状态栏隐藏时才能设置", 0);
                        AppUtils.toast = makeText2;
                        if (makeText2 != null) {
                            makeText2.show();
                            return;
                        }
                        return;
                    } else if (Intrinsics.areEqual(view, viewPopOtherSettingBinding.thirdFrame)) {
                        if (viewPopOtherSettingBinding.thirdSwitch.isEnabled()) {
                            viewPopOtherSettingBinding.thirdSwitch.setChecked(!viewPopOtherSettingBinding.thirdSwitch.isChecked());
                            // Here the new state goes only through the settings editor, under
                            // immersionStatusBar. After that, the callback, if one is set,
                            // receives onMoreSettings.
                            readOtherSettingPop.settings.editor.putBoolean("immersionStatusBar", viewPopOtherSettingBinding.thirdSwitch.isChecked()).apply();
                            ReadOtherSettingPop.OtherSettingCallback otherSettingCallback2 = readOtherSettingPop.callback;
                            if (otherSettingCallback2 != null) {
                                otherSettingCallback2.onMoreSettings();
                                return;
                            }
                            return;
                        }
                        Toast toast3 = AppUtils.toast;
                        if (toast3 != null) {
                            toast3.cancel();
                        }
                        // Shown when the third switch is disabled. The text says the option can
                        // only be set while the status bar is shown.
                        Toast makeText3 = Toast.makeText(ReaderApp.Companion.getInstance(), "状态栏显示时才能设置", 0);
                        AppUtils.toast = makeText3;
                        if (makeText3 != null) {
                            makeText3.show();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
            }
        }
}
