package androidx.core.content.res;

import android.view.View;

import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

/**
 * A step the reader's interface pop posts for later; kind 1 (the only one) applies the tapped
 * option (arg) once the pop (target) has hidden.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final Object arg;

    /**
     * kind is not stored. run casts target to ReadInterfacePop and arg to View, so both must be of
     * those types.
     */
    public a_2(int kind, Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        ((ReadInterfacePop) this.target).onOptionClicked((View) this.arg);
    }
}
