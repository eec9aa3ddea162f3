/*
 * Shows ranking types as selectable tabs, each labeled from its StoreType value. The tab whose
 * adapter position equals selectedPosition, the first one by default, gets the selected
 * background, bold text and the first theme color. Every other tab is reset to no background,
 * normal weight and the second color.
 */
package com.cyvato.kbreader.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;

import anim.keyframe.CoroutineUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.model2.StoreType;

import app.image.ColorUtils;

public final class RankingTypeAdapter extends BaseQuickAdapter {
    public int selectedPosition;
    public String selectedRanking;
    public final java.util.List types = getData();
    public final Lazy textColors$delegate;

    public RankingTypeAdapter() {
        super(R.layout.item_ranking_tab, null);
        Lazy lazy;
        StoreType.Companion.getClass();
        this.selectedRanking = "system";
        // The colors are resolved on the first bind from the adapter's context. Index 0 is used
        // for the selected tab and index 1 for the others, in the order requested.
        lazy = CoroutineUtils.unsafeLazy(new Function0<int[]>() {
            @Override // kotlin.jvm.functions.Function0
            public int[] invoke() {
                return ColorUtils.themeColors(getContext(), android.R.attr.textColorPrimary, android.R.attr.textColorSecondary);
            }
        });
        this.textColors$delegate = lazy;
    }

    /**
     * Shows these ranking types as the tabs.
     */
    public final void setData(java.util.List types) {
        setList(types);
    }

    /**
     * The ranking type at the position; types holds the same list as the adapter's data.
     */
    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    @androidx.annotation.NonNull
    public final StoreType getItem(int position) {
        return (StoreType) super.getItem(position);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        String value = ((StoreType) o).value;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(value, "item");
        TextView textView = (TextView) baseViewHolder.getView(R.id.tvRankType);
        textView.setText(StoreType.labelOf(value));
        // Changing selectedPosition moves the highlight only after both the old and the new tab
        // are rebound, for instance by notifying those positions.
        if (this.selectedPosition == baseViewHolder.getBindingAdapterPosition()) {
            textView.setBackgroundResource(R.drawable.icon_tab_ranking_selected);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(((int[]) this.textColors$delegate.getValue())[0]);
        } else {
            // Each property set in the selected branch is undone here, since holders are reused
            // for other positions.
            textView.setBackground(null);
            textView.getPaint().setFakeBoldText(false);
            textView.setTextColor(((int[]) this.textColors$delegate.getValue())[1]);
        }
    }
}
