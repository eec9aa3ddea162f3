package clicklisteners;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;
import com.cyvato.kbreader.ui.read.read_menu.ReadLongPressPop;
import com.cyvato.kbreader.ui.user.vip.VipActivity;

/**
 * Click listener shared by several screens; kind picks the action and fixes the type target is
 * cast to: 2 the shelf's VIP button (ShelfFragment), 3 the reader's bold button (ReadInterfacePop),
 * 4 the long-press pop's text (ReadLongPressPop), 5 the avatar of the user info screen (the
 * picture picker's launcher), 6 the pay button of the VIP screen.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AvatarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A kind that doesn't match target's type throws ClassCastException at the cast; kinds
        // outside 2 to 6 do nothing.
        switch (this.kind) {
            case 2:
                ShelfFragment.openVip((ShelfFragment) this.target, view);
                return;
            case 3:
                ((ReadInterfacePop) this.target).toggleBold();
                return;
            case 4:
                ((ReadLongPressPop) this.target).clickListener.onItemClicked();
                return;
            case 5:
                // The picker contract ignores its input.
                ((ActivityResultLauncher) this.target).launch(null);
                return;
            case 6:
                ((VipActivity) this.target).getViewModel().pay(view);
                return;
            default:
                return;
        }
    }
}
