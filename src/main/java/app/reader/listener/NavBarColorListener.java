/*
 * Selection listener that stores the tapped choice index in an IntRef shared with the confirm
 * listener.
 */
package app.reader.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.IntRef;

/**
 * 导航栏配色单选选中监听器。
 */
public final class NavBarColorListener implements DialogInterface.OnClickListener {

    public final IntRef color;

    public NavBarColorListener(IntRef c) { this.color = c; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IntRef clickState = this.color;
        // which is the tapped position; nothing is saved until the confirm listener runs.
        clickState.element = which;
    }
}
