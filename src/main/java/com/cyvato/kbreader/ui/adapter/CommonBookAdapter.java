/*
 * Binds book info into list rows in one of three modes chosen at construction: card style, plain
 * rows, or plain rows with a ranking column. In ranking mode the constructor prepares gold, silver
 * and copper drawables keyed by ranks 1 to 3. convert then shows the medal for those ranks and the
 * number for any other. onCreateDefViewHolder adjusts each new row once for the mode, while
 * convert fills the fields of each book. Asking for ranking mode with card style throws an
 * exception.
 */
package com.cyvato.kbreader.ui.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.data.CompleteBookInfo;

import anim.keyframe.CoroutineUtils;

import media.mp4.DimenUtils;

import java.security.InvalidParameterException;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.image.ColorUtils;
import app.image.ImageLoadKt;

import widget.ReaderLoadMoreView;

public final class CommonBookAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public boolean hasCheckbox;
    public final boolean isCardStyle;
    public final boolean isShowRanking;
    public final Lazy rankingTextColor$delegate;
    public HashMap<Integer, Drawable> rankingDrawables;
    public int viewStyle;

    /**
     * Both bits of mask 3 are set, so both flags fall back to false.
     */
    public CommonBookAdapter() {
        this(false, false, 3);
    }

    public CommonBookAdapter(boolean isCardStyle, boolean isShowRanking) {
        // Card style has its own layout, and ranking rows share the plain layout.
        super(isCardStyle ? R.layout.item_library_book_card : R.layout.item_library_book, null);
        Lazy lazy;
        this.isCardStyle = isCardStyle;
        this.isShowRanking = isShowRanking;
        this.viewStyle = 1;
        // This is the score color in ranking mode, resolved from the adapter's context when the
        // first row is created.
        lazy = CoroutineUtils.unsafeLazy(new Function0<Integer>() {
            @Override // kotlin.jvm.functions.Function0
            public Integer invoke() {
                return ColorUtils.getColor(getContext(), android.R.attr.textColorTertiary);
            }
        });
        this.rankingTextColor$delegate = lazy;
        setHeaderWithEmptyEnable(true);
        setFooterWithEmptyEnable(true);
        BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        loadMoreModule.setPreLoadNumber(5);
        loadMoreModule.setLoadMoreView(new ReaderLoadMoreView());
        setOnItemClickListener(new androidx.constraintlayout.core.state.a_2(this));
        if (isShowRanking) {
            if (isCardStyle) {
                throw new InvalidParameterException("isShowRanking为true时，isCardStyle必须为false");
            }
            // With d as the rounded value, each medal gets bounds (d, d, 5d, 5d), a square of side
            // 4d inset by d. For d = 6 that is a 24-pixel square spanning 6 to 30.
            final int dp = DimenUtils.roundToInt(CoroutineUtils.dpToPx(3.0F));
            final int size = dp * 5;
            // The drawables come from the application instance rather than the adapter's context,
            // so they can be loaded while the adapter is still being built.
            Drawable drawable = ContextCompat.getDrawable(ReaderApp.ReaderAppUtils.getInstance(), R.drawable.ic_ranking_gold);
            Drawable mutated = drawable != null ? drawable.mutate() : null;
            // A drawable that is not a VectorDrawable is stored as null, so that rank shows its
            // number as text.
            VectorDrawable vectorDrawable2 = mutated instanceof VectorDrawable ? (VectorDrawable) mutated : null;
            if (vectorDrawable2 != null) {
                vectorDrawable2.setBounds(dp, dp, size, size);
            }
            Drawable drawable2 = ContextCompat.getDrawable(ReaderApp.ReaderAppUtils.getInstance(), R.drawable.ic_ranking_silver);
            Drawable mutated2 = drawable2 != null ? drawable2.mutate() : null;
            VectorDrawable vectorDrawable4 = mutated2 instanceof VectorDrawable ? (VectorDrawable) mutated2 : null;
            if (vectorDrawable4 != null) {
                vectorDrawable4.setBounds(dp, dp, size, size);
            }
            Drawable drawable3 = ContextCompat.getDrawable(ReaderApp.ReaderAppUtils.getInstance(), R.drawable.ic_ranking_copper);
            Drawable mutated3 = drawable3 != null ? drawable3.mutate() : null;
            VectorDrawable vectorDrawable6 = mutated3 instanceof VectorDrawable ? (VectorDrawable) mutated3 : null;
            if (vectorDrawable6 != null) {
                vectorDrawable6.setBounds(dp, dp, size, size);
            }
            this.rankingDrawables = new HashMap<>();
            HashMap<Integer, Drawable> hashMap = this.rankingDrawables;
            if (hashMap != null) {
                hashMap.put(1, vectorDrawable2);
                HashMap<Integer, Drawable> hashMap2 = this.rankingDrawables;
                if (hashMap2 != null) {
                    hashMap2.put(2, vectorDrawable4);
                    HashMap<Integer, Drawable> hashMap3 = this.rankingDrawables;
                    if (hashMap3 != null) {
                        hashMap3.put(3, vectorDrawable6);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rankingDrawables");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rankingDrawables");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rankingDrawables");
                throw null;
            }
        }
    }

    /**
     * Bit 1 of defaultsMask forces isCardStyle to false, and bit 2 forces isShowRanking to false.
     * For example, (true, true, 1) yields plain rows with ranking.
     */
    public CommonBookAdapter(boolean isCardStyle, boolean isShowRanking, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? false : isCardStyle, (defaultsMask & 2) != 0 ? false : isShowRanking);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        CompleteBookInfo completeBookInfo = (CompleteBookInfo) o;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(completeBookInfo, "item");
        // The VIP icon is hidden unless isVipOnly is exactly 1.
        ImageLoadKt.loadImageToView((ImageView) baseViewHolder.setText(R.id.tvTitle, completeBookInfo.name).setText(R.id.tvDescription, completeBookInfo.intro).setText(R.id.tvTag, completeBookInfo.tag).setGone(R.id.ivIsVip, completeBookInfo.isVipOnly != 1).getView(R.id.ivCover), completeBookInfo.cover);
        if (this.isCardStyle) {
            // The row whose one-based position equals getItemCount gets the closing-corner
            // background, and every other row gets the continuing one. With getItemCount at 4,
            // position 3 becomes 4 and is treated as last.
            int position = baseViewHolder.getBindingAdapterPosition() + 1;
            baseViewHolder.setBackgroundResource(R.id.cvBookInfoCard, position == getItemCount() ? R.drawable.filter_checkbox_card_corner_last : R.drawable.filter_checkbox_card_corner_more);
        } else {
            baseViewHolder.setText(R.id.tvScore, completeBookInfo.score);
            if (this.isShowRanking) {
                TextView textView2 = (TextView) baseViewHolder.getView(R.id.tvRanking);
                HashMap<Integer, Drawable> hashMap = this.rankingDrawables;
                if (hashMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rankingDrawables");
                    throw null;
                }
                // Only rank keys 1 to 3 can be found in the map. Any other rank, such as 4, gives
                // null, and its number is shown as text.
                Drawable drawable2 = hashMap.get(completeBookInfo.ranking);
                // The relative setter uses the bounds set in the constructor, not the drawable's
                // intrinsic size, which is why those bounds are needed.
                textView2.setCompoundDrawablesRelative(drawable2, null, null, null);
                // the top three show a medal instead of the number
                textView2.setText(drawable2 == null ? String.valueOf(completeBookInfo.ranking) : null);
            }
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BaseViewHolder onCreateDefViewHolder = super.onCreateDefViewHolder(viewGroup, viewType);
        ((TextView) onCreateDefViewHolder.getView(R.id.tvTitle)).getPaint().setFakeBoldText(true);
        if (this.isShowRanking) {
            // Ranking rows drop the description, show the ranking column, and give the score the
            // tertiary color.
            onCreateDefViewHolder.setGone(R.id.tvDescription, true);
            onCreateDefViewHolder.setGone(R.id.tvRanking, false);
            onCreateDefViewHolder.setTextColor(R.id.tvScore, ((Number) this.rankingTextColor$delegate.getValue()).intValue());
        }
        return onCreateDefViewHolder;
    }

    /**
     * Replaces the books shown, as setList does.
     */
    public final void setData(java.util.List list) {
        setList(list);
    }

    @Override // com.chad.library.adapter.base.module.LoadMoreModule
    public final BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }
}
