package com.cyvato.kbreader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.CountFormatter;
import app.image.ImageLoadKt;

import app.model2.UserComment;

import widget.ReaderLoadMoreView;

/**
 * Comment list with load-more; showDelete decides whether each row shows its delete control.
 */
public final class UserCommentAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public final boolean showDelete;

    public int sortMode;

    public UserCommentAdapter(boolean showDelete) {
        super(2131558535, null);
        this.showDelete = showDelete;
        this.sortMode = 1;
        setHeaderWithEmptyEnable(true);
        setFooterWithEmptyEnable(true);
        BaseLoadMoreModule config = getLoadMoreModule();
        config.setPreLoadNumber(5);
        config.setLoadMoreView(new ReaderLoadMoreView());
        // These child ids are routed to the item child click listener.
        addChildClickViewIds(2131362004, 2131362003, 2131362930);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        UserComment item = (UserComment) o;
        int res = CountFormatter.scoreIconRes(item.score);
        // A zero resource means there is no icon for this score, so the icon view is hidden and no
        // empty image is left.
        if (res == 0) {
            holder.setGone(2131362294, true);
        } else {
            holder.setImageResource(2131362294, res).setGone(2131362294, false);
        }
        // The VIP-only badge shows only when vipOnly is exactly 1.
        holder.setText(2131362928, item.content).setText(2131362927, item.name).setText(2131362926, item.author).setText(2131362929, item.createDate).setText(2131362932, String.valueOf(item.replyCount)).setText(2131362931, String.valueOf(item.praiseCount)).setGone(2131362930, !this.showDelete).setGone(2131362293, item.isVipOnly != 1);
        ImageLoadKt.loadImageToView((ImageView) holder.getView(2131362292), item.cover);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }
}
