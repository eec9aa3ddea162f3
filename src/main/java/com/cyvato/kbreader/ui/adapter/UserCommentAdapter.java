/*
 * Lists a user's comments with the commented book's cover, name and author, plus a score icon,
 * counts and date, and pages in more entries through the load-more module. showDelete is fixed at
 * construction and decides whether each row shows a delete button. Clicks on that button, and on
 * the comment and book areas, go to the child-click listener.
 */
package com.cyvato.kbreader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.CountFormatter;
import app.image.ImageLoadKt;

import app.model2.UserComment;
import com.cyvato.kbreader.R;

import widget.ReaderLoadMoreView;

public final class UserCommentAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public final boolean showDelete;

    public int sortMode;

    public UserCommentAdapter(boolean showDelete) {
        super(R.layout.item_user_comment, null);
        this.showDelete = showDelete;
        this.sortMode = 1;
        // Keeps the header and footer shown even while the empty view is displayed.
        setHeaderWithEmptyEnable(true);
        setFooterWithEmptyEnable(true);
        BaseLoadMoreModule config = getLoadMoreModule();
        // Asks for the next page once the list is scrolled to within 5 items of its end.
        config.setPreLoadNumber(5);
        config.setLoadMoreView(new ReaderLoadMoreView());
        addChildClickViewIds(R.id.userCommentLayout, R.id.userCommentBookLayout, R.id.userCommentDelete);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        UserComment item = (UserComment) o;
        int res = CountFormatter.scoreIconRes(item.score);
        // A result of 0 means this score has no icon, so the icon view is hidden.
        if (res == 0) {
            holder.setGone(R.id.userCommentScoreIcon, true);
        } else {
            holder.setImageResource(R.id.userCommentScoreIcon, res).setGone(R.id.userCommentScoreIcon, false);
        }
        // The VIP tag shows only when isVipOnly is 1.
        holder.setText(R.id.userCommentContent, item.content).setText(R.id.userCommentBookName, item.name).setText(R.id.userCommentAuthor, item.author).setText(R.id.userCommentDate, item.createDate).setText(R.id.userCommentReply, String.valueOf(item.replyCount)).setText(R.id.userCommentPraise, String.valueOf(item.praiseCount)).setGone(R.id.userCommentDelete, !this.showDelete).setGone(R.id.userCommentVipTag, item.isVipOnly != 1);
        ImageLoadKt.loadImageToView((ImageView) holder.getView(R.id.userCommentCover), item.cover);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Delegates to the interface default so the library builds the module configured in the
        // constructor.
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }
}
