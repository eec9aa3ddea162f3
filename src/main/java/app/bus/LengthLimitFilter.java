/*
 * Caps the length of text in an editable field as an InputFilter. It works out how much room the
 * edit leaves, then keeps, trims or drops the inserted text, and shows the optional message as a
 * toast whenever the insert does not fit.
 */
package app.bus;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.cyvato.kbreader.ReaderApp;

import app.image.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LengthLimitFilter implements InputFilter {

    public final int maxLength;

    public final String message;

    public LengthLimitFilter(int maxLength, String message) {
        this.maxLength = maxLength;
        this.message = message;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean noMessage;
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Room left once the replaced range is taken out.
        int length = this.maxLength - (dest.length() - (dend - dstart));
        int inserted = end - start;
        // Example: maxLength 10 and dest of 8 chars with 2 being replaced leaves room 4, so
        // inserting 6 chars shows the message and keeps the first 4.
        if (length < inserted) {
            String str = this.message;
            if (str == null || str.length() == 0) {
                noMessage = true;
            } else {
                noMessage = false;
            }
            if (!noMessage) {
                // The shared toast is cancelled first, so a burst of overflows leaves only the
                // newest message on screen.
                Toast previous = AppUtils.toast;
                if (previous != null) {
                    previous.cancel();
                }
                Toast toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), str, 0);
                AppUtils.toast = toast;
                if (toast != null) {
                    toast.show();
                }
            }
        }
        // Returning "" drops the insert entirely, while null keeps the source unchanged.
        if (length <= 0) {
            return "";
        }
        if (length >= inserted) {
            return null;
        }
        return source.subSequence(start, length + start);
    }
}
