/*
 * Shows up to nine images in a grid: one image gets its own aspect ratio, four images form a 2×2
 * grid, and other counts use three columns. setImages copies at most nine entries into the shared
 * images list and picks columns and rows. It then adds, removes or clears child views so there is
 * one view per image, and lays them out. onMeasure derives the cell size from the width, and
 * layoutImages places each child by index and asks the ImageCreator to load its thumbnail. An
 * ImageCreator must be set before a layout pass; setImages installs the shared DefaultImageCreator
 * when none is set.
 */
package com.cyvato.kbreader.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.Image;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import click.ImageClickListener;

import anim.keyframe.CoroutineUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import com.bumptech.glide.request.BaseRequestOptions;

public final class NineImageView extends ViewGroup {
    /**
     * Builds and fills the child views. layoutImages throws if this is still null when there are
     * images to lay out.
     */
    public ImageCreator imageCreator;
    public OnNineImageClickListener clickListener;

    /**
     * Fraction of the content width used by a grid of two or more images.
     */
    public float widthRatio = 0.6666667F;
    /**
     * Set only by setImages; onMeasure and layoutImages read them, so setImages must run before a
     * measure or layout pass that has images.
     */
    public int columns, rows;
    /**
     * Set by onMeasure and read by layoutImages, so placement depends on a prior measure pass.
     */
    public int cellWidth;
    public int cellHeight;
    public int spacing;
    public float singleImageRatio = 1f;
    public float singleImageWidthRatio = 0.5f;
    /**
     * 通过图片获取实际的宽高比
     */
    public boolean useDrawableRatio = true;

    public final ArrayList<Image> images = new ArrayList<>();

    /**
     * The same list object as images, not a copy, so getData sees every later change.
     */
    public final List<Image> data = images;

    public static final int DEFAULT_INDEX = 0;


    public interface OnNineImageClickListener {
        void onImageClick(int position, ArrayList images);
    }

    public interface ImageCreator {
        ShapeableImageView createView(Context context);
        void loadImage(Context context, String image, ImageView imageView);
    }

    /**
     * 设置图片加载器
     * @param imageCreator 要设置的图片加载器
     */
    public final void setImageCreator(ImageCreator imageCreator) {
        this.imageCreator = imageCreator;
    }

    public NineImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NineImageView);

        // Attributes are read by their index in the NineImageView styleable array, so these
        // indices must match its declared order. Spacing defaults to 2 px.
        spacing = array.getDimensionPixelOffset(1, 2);
        widthRatio = array.getFloat(0, 0.6666667F);
        singleImageRatio = array.getFloat(3, 1f);
        singleImageWidthRatio = array.getFloat(2, 0.5F);
        useDrawableRatio = array.getBoolean(4, true);

        array.recycle();

    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutImages();
    }

    /**
     * Places child i at column i % columns and row i / columns, then loads images[i].thumbnail
     * into it, so every layout pass requests each thumbnail again.
     */
    public final void layoutImages() {
        if (images.isEmpty()) {
            return;
        }
        int i = 0;
        for (Iterator localIterator = images.iterator(); localIterator.hasNext(); ++i) {
            int index = i;
            Image image = (Image) localIterator.next();
            // Guards against the counter wrapping negative past Integer.MAX_VALUE.
            if (i < 0) {
                CoroutineUtils.throwIndexOverflow();
                throw null;
            }

            View childAt = this.getChildAt(index);
            // Children that are not ImageViews are skipped and not positioned.
            if (!(childAt instanceof ImageView)) {
                childAt = null;
            }
            ImageView imageView = (ImageView) childAt;

            if (imageView != null) {
                int size = cellHeight;
                int column = index % columns;
                // With cellWidth 198 and spacing 2, index 4 in three columns is column 1, row 1,
                // so left = paddingLeft + 200 and top = paddingTop + 200.
                int l = getPaddingLeft() + (cellWidth + spacing) * column;
                int row = index / columns;
                int t = getPaddingTop() + (size + spacing) * row;
                int r = l + cellWidth;
                int b = t + size;
                imageView.layout(l, t, r, b);

                ImageCreator imageCreator = this.imageCreator;
                if (imageCreator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageCreator");
                    throw null;
                }
                Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                imageCreator.loadImage(context, image.thumbnail, imageView);
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int rows;
        float ratio;

        // Returns without calling setMeasuredDimension for this pass, keeping the size set by
        // super.onMeasure.
        if (images.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        int size = MeasureSpec.getSize(widthMeasureSpec);
        // 减去左右的 padding 的宽度
        int measureSize = size - getPaddingLeft() - getPaddingRight();
        int width;
        if (images.size()==1) {
            // 如果只有一张图片按照单张图片长宽比计算
            width = (int)(measureSize * singleImageWidthRatio);
            if (useDrawableRatio) {
                Object obj = getChildAt(0);
                if (!(obj instanceof ImageView)) {
                    obj = null;
                }
                ImageView imageView = (ImageView) obj;
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    // The drawable's bounds give the ratio only after it has loaded with a
                    // non-zero size; otherwise the configured singleImageRatio is used.
                    if (drawable != null && drawable.getBounds().width() > 0 && drawable.getBounds().height() > 0) {
                        ratio = (float)drawable.getBounds().width() / drawable.getBounds().height();
                    } else {
                        ratio = singleImageRatio;
                    }
                } else {
                    ratio = singleImageRatio;
                }
            } else {
                ratio = singleImageRatio;
            }
            // With a width of 300: ratio 1.5 gives 300×200, and ratio 0.5 gives a height of 300
            // and a width of 150.
            if (ratio>=1) {
                cellWidth = width;
                cellHeight = (int)(width / ratio);
            } else {
                cellHeight = width;
                cellWidth = (int)(width * ratio);
            }
        } else {
            width = (int)(measureSize * widthRatio);
            // Spacing is subtracted once per column gap and the remainder is divided by 3 for any
            // column count. A 600 px grid with three columns and spacing 2 gives (600 − 4) / 3 =
            // 198 px square cells.
            cellWidth = cellHeight = ((width - (spacing * (columns-1))) / 3);
        }

        rows = this.rows;
        // Height is rows × cellHeight plus the gaps and vertical padding. Two rows of 198 with
        // spacing 2 and no padding give 398, while the measured width stays the full spec size.
        width = (getPaddingTop() + cellHeight * rows + getPaddingBottom()) + (rows - 1) * spacing;
        setMeasuredDimension(size, width);
    }

    public final void setOnNineImageClickListener(OnNineImageClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Null or empty input hides the view and returns before images is cleared, so the previous
     * list stays in place.
     */
    public final void setImages( List<Image> images) {
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (imageCreator == null) {
            // The shared creator is rebuilt only when none exists or its corner radius differs
            // from 8 dp. The second check inside the lock stops two threads from both replacing
            // it.
            final float radius = CoroutineUtils.dpToPx(8f);
            DefaultImageCreator current = DefaultImageCreator.instance;
            if (current == null || current.cornerRadius != radius) {
                synchronized (DefaultImageCreator.class) {
                    DefaultImageCreator latest = DefaultImageCreator.instance;
                    if (latest == null || latest.cornerRadius != radius) {
                        DefaultImageCreator.instance = new DefaultImageCreator(radius);
                    }
                }
            }
            DefaultImageCreator instance = DefaultImageCreator.instance;
            Intrinsics.checkNotNull(instance);
            imageCreator = instance;
        }
        // A list equal to the current one changes nothing, so children and their loaded images are
        // kept.
        if (Intrinsics.areEqual(this.images, images)) {
            return;
        }
        this.images.clear();
        this.images.addAll(images.size()> 9 ? images.subList(0, 9) : images);

        final int size = this.images.size();
        switch (size) {
            case 1:
                columns = 1;
                rows = 1;
                break;
            case 4:
                columns = 2;
                rows = 2;
                break;
            default :
                // Three columns with as many rows as needed: 5 images give (5 − 1) / 3 + 1 = 2
                // rows, and 9 give 3.
                rows = (size - 1) / 3 + 1;
                columns = 3;
                break;
        }

        // Surplus children are removed and the rest are blanked, so old pictures do not show
        // before layoutImages loads the new thumbnails. When the child count already equals size,
        // nothing is cleared.
        if (getChildCount()>size) {
            removeViews(size, getChildCount() - size);
            int i = 0;
            while (i < size) {
                Object obj = getChildAt(i);
                if (!(obj instanceof ImageView)) {
                    obj = null;
                }
                ImageView imageView = (ImageView)obj;
                if (imageView != null) {
                    imageView.setImageDrawable(null);
                }
                ++i;
            }
        } else if (getChildCount()<size) {
            int i = 0;
            while (i < getChildCount()) {
                Object obj = getChildAt(i);
                if (!(obj instanceof ImageView)) {
                    obj = null;
                }
                ImageView imageView = (ImageView)obj;
                if (imageView != null) {
                    imageView.setImageDrawable(null);
                }
                ++i;
            }

            // Only new children get the original image as a tag and a click listener bound to
            // their index. Existing children keep what they were given when they were created.
            for (int i1 = getChildCount(); i1<size; ++i1) {
                if (imageCreator==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageCreator");
                    return;
                }
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                final View view = imageCreator.createView(context);
                view.setTag(this.images.get(i1).original);
                view.setOnClickListener(new ImageClickListener(this, i1));
                addView(view);
            }
        }
        // Lays out right away, using the cell sizes from the last measure pass.
        layoutImages();
    }

    public final List<Image> getData() {
        return data;
    }


    /**
     * Creates center-cropped ShapeableImageViews whose corners are all rounded to cornerRadius,
     * sharing one ShapeAppearanceModel.
     */
    public static final class DefaultImageCreator implements ImageCreator {
        public final ShapeAppearanceModel shapeAppearance;
        public final float cornerRadius;

        public DefaultImageCreator(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            ShapeAppearanceModel build = ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius).build();
            Intrinsics.checkNotNullExpressionValue(build, "builder()\n            .s\u2026ize)\n            .build()");
            this.shapeAppearance = build;
        }

        @Override
        public final ShapeableImageView createView(Context context) {
            ShapeableImageView shapeableImageView = new ShapeableImageView(context);
            shapeableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            shapeableImageView.setShapeAppearanceModel(shapeAppearance);
            return shapeableImageView;
        }

        @Override
        public final void loadImage(Context context, String image, ImageView imageView) {
            // Glide is tied to the view's lifecycle. It shows the placeholder color, cross-fades
            // over 300 ms, requests the image at its original size (Integer.MIN_VALUE) and fits it
            // to the view's center.
            RequestManager with = Glide.with(imageView);
            RequestBuilder requestBuilder = (RequestBuilder)
                    with.load(image)
                    .placeholder(R.color.image_placeholder);
            DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(300);
            BaseRequestOptions options = (RequestBuilder) requestBuilder.transition(transitionOptions)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ((RequestBuilder) options.fitCenter())
                    .into(imageView);
        }

        /**
         * Shared by all NineImageViews that have no creator of their own; volatile so the check in
         * setImages sees a fully built instance.
         */
        public static volatile DefaultImageCreator instance;

    }
}
