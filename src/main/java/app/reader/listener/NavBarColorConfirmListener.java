/*
 * Confirm-button listener for the nav-bar color dialog: reads the chosen index from the shared
 * IntRef, saves it in settings and under "navBarColorInt", shows the matching navBarColorOptions
 * label in secondText, and calls onMoreSettings if a callback is set.
 */
package app.reader.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.IntRef;
import app.read.page.ReadConfig;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

/**
 * 导航栏配色确认按钮点击监听器。
 * <p>
 * <p>写回 settings、刷新文字、回调 onMoreSettings。
 */
public final class NavBarColorConfirmListener implements DialogInterface.OnClickListener {

    public final ReadOtherSettingPop pop;
    public final IntRef color;

    public NavBarColorConfirmListener(ReadOtherSettingPop pop, IntRef c) {
        this.pop   = pop;
        this.color = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReadOtherSettingPop pop = this.pop;
        IntRef color = this.color;
        ReadConfig appDatabase = pop.settings;
        // The index comes from the IntRef filled by the selection listener, not from which, so the
        // last choice before confirming is used.
        int v1 = color.element;
        appDatabase.navBarColor = v1;
        appDatabase.editor.putInt("navBarColorInt", v1).apply();
        // element must be a valid index into navBarColorOptions or the lookup throws.
        pop.binding.secondText.setText(pop.navBarColorOptions[color.element]);
        ReadOtherSettingPop.OtherSettingCallback cb = pop.callback;
        if (cb != null) cb.onMoreSettings();
    }
}
