/*
 * Animation hooks for hiding the interface pop: clicks are disconnected when the hide animation
 * starts, and the view turns INVISIBLE, keeping its layout space, when it ends.
 */
package app.reader.listener;

import android.view.View;
import android.view.animation.Animation;

import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

public final class InterfacePopHideAnimationListener implements Animation.AnimationListener {
    public final ReadInterfacePop interfacePop;

    public InterfacePopHideAnimationListener(ReadInterfacePop interfacePop) {
        this.interfacePop = interfacePop;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.interfacePop.setOnClickListener(null);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The click listener is left null here; the show listener's end callback is what installs
        // one again.
        this.interfacePop.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
