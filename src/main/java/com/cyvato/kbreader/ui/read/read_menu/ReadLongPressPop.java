/*
 * A small popup shown on long press that holds one text item. It clips its drawing to a rectangle
 * with 6dp rounded corners. setListener stores the caller's ClickListener and gives the text a
 * click listener built with this view and code 4.
 */
package com.cyvato.kbreader.ui.read.read_menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import clicklisteners.AvatarClickListener;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ViewPopReadLongPressBinding;
import anim.keyframe.CoroutineUtils;

public final class ReadLongPressPop extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;

    public ViewPopReadLongPressBinding binding;

    public ClickListener clickListener;

    @Override
    public final void dispatchDraw(Canvas canvas) {

        float radius = CoroutineUtils.dpToPx(6.0f);
        Path path = new Path();
        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }
        super.dispatchDraw(canvas);
    }

    public ReadLongPressPop(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflated with no parent, so the root layout params from the XML are not applied. The
        // root is then added as the only child.
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.
                from(getContext()).
                inflate(R.layout.view_pop_read_long_press, null, false);

        TextView pressText = ViewBindings.findChildViewById(contentView, R.id.pressText);
        // The text view is looked up by hand, so a layout without it fails at once with the
        // resource name in the message.
        if (pressText == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(contentView.getResources().getResourceName(R.id.pressText)));
        } else {
            this.binding = new ViewPopReadLongPressBinding((LinearLayout) contentView, pressText);
            addView((LinearLayout) contentView);
        }
    }

    /**
     * Only the text gets a click listener. The stored listener is meant to be reached from there.
     */
    public final void setListener(@NonNull ClickListener clickListener) {
        this.clickListener = clickListener;
        binding.pressText.setOnClickListener(new AvatarClickListener(this, 4));
    }

    public interface ClickListener {
        void onItemClicked();
    }
}
