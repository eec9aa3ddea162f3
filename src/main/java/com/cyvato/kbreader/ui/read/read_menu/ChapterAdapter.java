/*
 * Shows each BookChapter as a row with its name. The row at selectedPosition takes the second of
 * two theme colors, and every other row takes the first. Both colors are read once, lazily, and
 * reused for every bind.
 */
package com.cyvato.kbreader.ui.read.read_menu;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;

import app.image.ColorUtils;
import app.db.entity.BookChapter;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChapterAdapter extends BaseQuickAdapter<BookChapter, BaseViewHolder> {
    // Index 0: default title color, index 1: color of the selected chapter
    public final Lazy colors$delegate;
    /**
     * Starts at 0, so the first row is highlighted until a caller sets this field. Writing it does
     * not redraw any rows, so the caller must notify the adapter for both the old row and the new
     * one.
     */
    public int selectedPosition;

    public ChapterAdapter() {
        super(R.layout.item_chapter, null);
        final class ColorsLambda extends Lambda<int[]> implements Function0<int[]> {
            ColorsLambda() {
                super(0);
            }

            @Override
            public final int[] invoke() {
                return ColorUtils.themeColors(ChapterAdapter.this.getContext(), android.R.attr.textColorSecondary, com.google.android.material.R.attr.colorSecondary);
            }
        }
        // The theme lookup waits until the first convert call reads the value, so it goes through
        // the adapter's context only once rows are being bound, not during construction.
        this.colors$delegate = LazyKt.lazy(new ColorsLambda());
    }

    @Override
    public final void convert(BaseViewHolder holder, BookChapter item) {
        TextView textView = (TextView) holder.getView(R.id.tv_chapter_name);
        textView.setText(item.name);
        textView.setTextColor(holder.getBindingAdapterPosition() == this.selectedPosition ? ((int[]) this.colors$delegate.getValue())[1] : ((int[]) this.colors$delegate.getValue())[0]);
    }
}
