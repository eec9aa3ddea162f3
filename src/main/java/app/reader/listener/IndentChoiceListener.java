/*
 * Positive-button handler of the indent dialog: it copies the shared selection into the in-memory
 * indentIndex and the "indent" preference, then asks the pop's callback to refresh.
 */
package app.reader.listener;

import android.content.DialogInterface;

import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

import kotlin.jvm.internal.Ref.IntRef;

/**
 * Saves the index recorded earlier in the shared IntRef, not the index i of this click.
 */
public final class IndentChoiceListener implements DialogInterface.OnClickListener {
    public final IntRef selectIndex;
    public final ReadInterfacePop interfacePop;

    public IndentChoiceListener(ReadInterfacePop interfacePop, IntRef selectIndex) {
        this.interfacePop = interfacePop;
        this.selectIndex = selectIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.interfacePop.settings.indentIndex = selectIndex.element;
        this.interfacePop.settings.editor.putInt("indent", selectIndex.element).apply();
        // The callback is optional; without one the value is still stored but nothing is notified.
        if (this.interfacePop.callback != null) {
            this.interfacePop.callback.refresh();
        }
    }
}
