/*
 * Shows shelf books as rows with a name, cover and VIP tag, and makes the name bold once when each
 * holder is built.
 */
package com.cyvato.kbreader.ui.adapter;

import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.ImageLoadKt;

import app.model2.Item;
import com.cyvato.kbreader.R;

public final class UserShelfAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public int layoutMode;

    public UserShelfAdapter() {
        super(R.layout.item_shelf_book, null);
        this.layoutMode = 1;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        Item item = (Item) o;
        // The VIP tag shows only when getSort() is 1.
        BaseViewHolder itemHolder = holder.setText(R.id.userShelfName, item.getName()).setGone(R.id.userShelfVipTag, item.getSort() != 1);
        // The cover image is loaded from getDesc().
        ImageLoadKt.loadImageToView((ImageView) itemHolder.getView(R.id.userShelfCover), item.getDesc());
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        TextPaint paint = ((TextView) holder.getView(R.id.userShelfName)).getPaint();
        // Set here rather than in convert because the paint stays with the view through every
        // rebind.
        paint.setFakeBoldText(true);
        return holder;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Delegates to the interface default so the library builds the load-more module.
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }
}
