package tasks;

import android.view.View;

import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

/**
 * A task posted for later by a click handler; kind 2 applies the tapped option of the reader's
 * interface pop once the pop has hidden.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        ((ReadInterfacePop) target).openSubMenu((View) arg);
    }
}
