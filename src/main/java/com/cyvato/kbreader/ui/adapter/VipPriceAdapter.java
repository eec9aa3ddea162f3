package com.cyvato.kbreader.ui.adapter;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model2.VipPrice;

/**
 * Price options with one selected row, tracked by position in selectedIndex.
 */
public final class VipPriceAdapter extends BaseQuickAdapter {
    public int selectedIndex;

    public VipPriceAdapter() {
        super(2131558538, null);
        addChildClickViewIds(2131362947, 2131362006);
        // 点击后选中该价格
        setOnItemChildClickListener((adapter, view, position) -> {
            selectedIndex = position;
            // A full refresh clears the old selection's highlight as well as drawing the new one.
            notifyDataSetChanged();
        });
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        VipPrice item = (VipPrice) o;
        // Discount is a percentage in integer math, e.g. price 30 at discount 85 gives 2550/100 =
        // 25, rounded down. The struck-through original shows only when discount is not 100.
        // indexOf uses equals, so duplicate items all map to the first index.
        holder.setVisible(2131362950, item.discount != 100).setText(2131362947, item.intro).setText(2131362949, item.name).setText(2131362950, "¥" + item.price).setText(2131362948, "¥" + item.price * item.discount / 100).getView(2131362006).setSelected((!getData().isEmpty()?getData().indexOf(item):-1) == this.selectedIndex);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        TextView originalPrice = (TextView)holder.getView(2131362950);
        // The flag is added once at creation so the original price is always struck through.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return holder;
    }
}
