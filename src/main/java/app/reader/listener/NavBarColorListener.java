package app.reader.listener;

import android.content.DialogInterface;

import app.lang.ClickState;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

/**
 * 导航栏配色单选选中监听器。
 */
public final class NavBarColorListener implements DialogInterface.OnClickListener {

    public final ClickState color;

    public NavBarColorListener(ClickState c) { this.color = c; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClickState clickState = this.color;
        int defaultFlag = ReadOtherSettingPop.defaultFlag;
        // Only records the selected index; nothing is saved until the confirm listener runs.
        clickState.value = which;
    }
}
