package app.reader.listener;

import android.content.DialogInterface;

import app.lang.ClickState;
import app.read.page.AppDatabase;
import app.util.ArrayUtils;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

/**
 * 导航栏配色确认按钮点击监听器。
 * <p>
 * <p>写回 settings、刷新文字、回调 onMoreSettings + onPageTurnMode。
 */
public final class NavBarColorConfirmListener implements DialogInterface.OnClickListener {

    public final ReadOtherSettingPop pop;
    public final ClickState color;

    public NavBarColorConfirmListener(ReadOtherSettingPop pop, ClickState c) {
        this.pop   = pop;
        this.color = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReadOtherSettingPop pop = this.pop;
        ClickState color = this.color;
        int v = ReadOtherSettingPop.defaultFlag;
        AppDatabase appDatabase = pop.settings;
        int v1 = color.value;
        appDatabase.navBarColor = v1;
        // Stored under "navBarColorInt", while the field is named navBarColor.
        appDatabase.editor.putInt("navBarColorInt", v1).apply();
        pop.binding.tvNavBarColor.setText(ArrayUtils.elementAt(color.value, pop.themeOptions));
        ReadOtherSettingPop.OtherSettingCallback cb = pop.callback;
        if (cb != null) cb.onMoreSettings();
        ReadOtherSettingPop.OtherSettingCallback cb2 = pop.callback;
        // The selected color index is passed to onPageTurnMode.
        if (cb2 != null) cb2.onPageTurnMode(color.value);
    }
}
