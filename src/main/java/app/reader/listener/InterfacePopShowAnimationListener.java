/*
 * Animation hooks for showing the interface pop: clicks are disabled while the animation runs.
 * When it ends, the pop gets a TextSizeClickListener of kind 1, whose default branch calls
 * hideMenu, so a tap on the pop itself closes the menu.
 */
package app.reader.listener;

import android.view.animation.Animation;

import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

public final class InterfacePopShowAnimationListener implements Animation.AnimationListener {
    public final ReadInterfacePop interfacePop;

    public InterfacePopShowAnimationListener(ReadInterfacePop interfacePop) {
        this.interfacePop = interfacePop;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        interfacePop.setOnClickListener(null);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        interfacePop.setOnClickListener(new TextSizeClickListener(this.interfacePop, 1));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
