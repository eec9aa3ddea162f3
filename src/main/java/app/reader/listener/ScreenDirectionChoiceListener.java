/*
 * Records the tapped orientation row in the shared IntRef, without saving anything, so the confirm
 * listener can read it later.
 */
package app.reader.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.IntRef;

public final class ScreenDirectionChoiceListener implements DialogInterface.OnClickListener {
    public final IntRef selectIndex;

    public ScreenDirectionChoiceListener(IntRef selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Overwritten on every tap, so only the last row tapped counts.
        this.selectIndex.element = i;
    }
}
