/*
 * Records the index of the tapped choice in a shared IntRef, where a later confirm handler reads
 * it.
 */
package userinfo;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class SelectIndexListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selectedIndex;

    public SelectIndexListener(Ref.IntRef selectIndex) {
        this.selectedIndex = selectIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        selectedIndex.element = index;
    }
}
