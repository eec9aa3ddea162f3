/*
 * Touch listener for an EditText showing a clear icon: it wipes the text when a finger lifts over
 * that icon's area at the right edge.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ClearIconTouchListener implements View.OnTouchListener {
    public final Drawable clearIcon;
    public final EditText editText;

    public ClearIconTouchListener(AppCompatEditText appCompatEditText, Drawable drawable) {
        this.editText = appCompatEditText;
        this.clearIcon = drawable;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditText editText = this.editText;
        Drawable drawable = this.clearIcon;
        Intrinsics.checkNotNullParameter(editText, "$this_setClearIcon");
        Intrinsics.checkNotNullParameter(drawable, "$clearIconDrawable");
        // Clear the text when the touch is released over the end drawable
        if (editText.getCompoundDrawables()[2] != null && motionEvent.getAction() == 1) {
            // The hit area is the icon's intrinsic width just inside the right padding: with width
            // 400, padding 16 and a 48-wide icon, only x above 336 clears the text.
            if (motionEvent.getX() > (editText.getWidth() - editText.getPaddingRight()) - drawable.getIntrinsicWidth()) {
                editText.setText((CharSequence) null);
            }
        }
        // Returning false leaves the event to the EditText's own handling, so focus and cursor
        // placement still work.
        return false;
    }
}
