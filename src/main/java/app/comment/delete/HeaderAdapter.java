package app.comment.delete;

import android.content.DialogInterface;

import com.cyvato.kbreader.databinding.DialogCommonEditBinding;

/**
 * Gives the edit field of a common edit dialog (the nickname dialog, kind 1) the focus once the
 * dialog is shown, so the keyboard the window asks for types into it.
 */
public final class HeaderAdapter implements DialogInterface.OnShowListener {
    public final DialogCommonEditBinding binding;
    public final int kind;

    /**
     * kind is kept, but onShow never reads it, so every dialog using this listener focuses
     * editText.
     */
    public HeaderAdapter(DialogCommonEditBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Focus is requested once the dialog is showing.
        binding.editText.requestFocus();
    }
}
