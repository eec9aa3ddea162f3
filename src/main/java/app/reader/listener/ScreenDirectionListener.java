/*
 * Confirm-button listener for the screen-orientation dialog: reads the index a selection listener
 * left in the shared IntRef, stores it in settings and under "screenDirection", shows the matching
 * orientationOptions label in fourthText, and calls onReset if a callback is set.
 */
package app.reader.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.IntRef;
import app.read.page.ReadConfig;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

/**
 * 屏幕方向确认按钮监听器。
 * <p>
 * <p>选中项写回 settings，刷新按钮文字，并触发上层 onReset 回调。
 */
public final class ScreenDirectionListener implements DialogInterface.OnClickListener {

    public final ReadOtherSettingPop pop;
    public final IntRef screenDirection;

    public ScreenDirectionListener(ReadOtherSettingPop pop, IntRef dir) {
        this.pop = pop;
        this.screenDirection = dir;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReadOtherSettingPop pop = this.pop;
        IntRef screenDirection = this.screenDirection;
        ReadConfig appDatabase = pop.settings;
        // Reads the IntRef, not which, so the last selection before confirming wins.
        int v1 = screenDirection.element;
        appDatabase.screenDirection = v1;
        appDatabase.editor.putInt("screenDirection", v1).apply();
        // The index must be within orientationOptions or the lookup throws.
        pop.binding.fourthText.setText(pop.orientationOptions[screenDirection.element]);
        ReadOtherSettingPop.OtherSettingCallback cb = pop.callback;
        if (cb != null) cb.onReset();
    }
}
