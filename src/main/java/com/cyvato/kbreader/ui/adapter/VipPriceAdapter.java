/*
 * Lists VIP price options and highlights the one at selectedIndex, which starts at 0, so the first
 * option begins selected. Tapping a price or its intro sets the index and redraws every row, which
 * clears the previous highlight.
 */
package com.cyvato.kbreader.ui.adapter;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model2.VipPrice;
import com.cyvato.kbreader.R;

public final class VipPriceAdapter extends BaseQuickAdapter {
    public int selectedIndex;

    public VipPriceAdapter() {
        super(R.layout.item_user_vip_price, null);
        addChildClickViewIds(R.id.tv_vip_intro, R.id.cl_vip_price);
        // 点击后选中该价格
        setOnItemChildClickListener((adapter, view, position) -> {
            // Redrawing all rows is needed because both the old and the new selected rows change.
            selectedIndex = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        VipPrice item = (VipPrice) o;
        // discount is a percentage: price 30 with discount 80 shows 30 * 80 / 100 = 24 beside the
        // struck original 30, and at 100 the original is hidden. A row is highlighted when the
        // item's indexOf position equals selectedIndex, so equal items all take the first one's
        // index.
        holder.setVisible(R.id.tv_vip_original_price, item.discount != 100).setText(R.id.tv_vip_intro, item.intro).setText(R.id.tv_vip_name, item.name).setText(R.id.tv_vip_original_price, "¥" + item.price).setText(R.id.tv_vip_price, "¥" + item.price * item.discount / 100).getView(R.id.cl_vip_price).setSelected((!getData().isEmpty()?getData().indexOf(item):-1) == this.selectedIndex);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        TextView originalPrice = (TextView)holder.getView(R.id.tv_vip_original_price);
        // The strike-through is added once at creation and keeps the view's other paint flags.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return holder;
    }
}
