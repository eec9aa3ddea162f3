// Stand-in for SimpleRatingBar (com.willy.ratingbar), not served by any registry: a row of stars
// drawn in code; touching or dragging sets the rating in steps, unless the bar only shows it.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {
    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private boolean indicator;
    private final int filledColor = 0xFFFFB400;
    private final int emptyColor = Color.LTGRAY;
    private OnRatingChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Only the View superclass sees attrs, so the star count, rating, step size and indicator mode
     * are not read from XML in this stub, unlike the library, which reads them from its own
     * attributes.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) return;
        this.numStars = numStars;
        requestLayout();
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public void setStepSize(float stepSize) {
        if (stepSize > 0) this.stepSize = stepSize;
    }

    public void setIsIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    protected void setRating(float rating, boolean fromUser) {
        rating = Math.max(0f, Math.min(numStars, rating));
        if (rating == this.rating) return;
        this.rating = rating;
        invalidate();
        onRatingChanged(fromUser);
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    /** Called after the rating changed, before the listener hears of it. */
    protected void onRatingChanged(boolean fromUser) {
    }

    /** Scale of the star at index as drawn; 1 by default. */
    protected float starScale(int index) {
        return 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (24 * getResources().getDisplayMetrics().density);
        int w = numStars * starSize + getPaddingLeft() + getPaddingRight();
        int h = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) numStars;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float stars = (event.getX() - getPaddingLeft()) / cellWidth();
            // Rounds up to the next step, so touching a star's left half of a whole-star bar fills it.
            float stepped = (float) Math.ceil(stars / stepSize - 1e-4f) * stepSize;
            setRating(Math.max(stepSize, stepped), true);
            if (event.getAction() == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Stars are drawn here as paths in two fixed colours, unlike the library, which draws filled
     * and empty drawables that can be set in XML or code.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(cell, height) / 2f * 0.9f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < numStars; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, radius * starScale(i));
            float fill = Math.max(0f, Math.min(1f, rating - i));
            paint.setColor(emptyColor);
            canvas.drawPath(star, paint);
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(cx - radius * 1.5f, 0, cx - radius * 1.5f + radius * 3f * fill, getHeight());
                paint.setColor(filledColor);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float len = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (Math.cos(angle) * len);
            float y = cy + (float) (Math.sin(angle) * len);
            if (k == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
