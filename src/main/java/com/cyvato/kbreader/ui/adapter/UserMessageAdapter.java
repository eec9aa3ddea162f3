/*
 * Lists UserCommentReply entries, each row showing the sender's avatar, nickname with gender icon,
 * VIP mark, message text, the main content it refers to, and its time. A row with no message text
 * falls back to a fixed notice, and more entries load through the library's load-more module.
 */
package com.cyvato.kbreader.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.CountFormatter;
import app.image.ImageLoadKt;

import app.model2.UserCommentReply;
import com.cyvato.kbreader.R;

import widget.ReaderLoadMoreView;

public final class UserMessageAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public int messageMode;
    public final String defaultLikeText;

    public UserMessageAdapter() {
        super(R.layout.item_user_message, null);
        this.messageMode = 1;
        this.defaultLikeText = "赞了你的评论";
        // Keeps the header and footer shown even while the empty view is displayed.
        setHeaderWithEmptyEnable(true);
        setFooterWithEmptyEnable(true);
        BaseLoadMoreModule config = getLoadMoreModule();
        // Asks for the next page once the list is scrolled to within 5 items of its end.
        config.setPreLoadNumber(5);
        config.setLoadMoreView(new ReaderLoadMoreView());
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        UserCommentReply item = (UserCommentReply) o;
        ImageLoadKt.loadImageToView((ImageView)holder.getView(R.id.userMessageAvatar), item.avatar);
        TextView nickname = (TextView)holder.getView(R.id.userMessageNickname);
        int resId = CountFormatter.genderIcon(item.gender);
        nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
        nickname.setText(item.nickname);
        // The VIP mark shows only when isVip is 1.
        holder.setGone(R.id.userMessageVip, item.isVip != 1);
        String content = item.content;
        // Only a null content uses defaultLikeText; an empty string is shown as it is.
        holder.setText(R.id.userMessageContent, content != null ? content : this.defaultLikeText)
                .setText(R.id.userMessageMainContent, item.mainContent)
                .setText(R.id.userMessageTime, item.createTime);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Delegates to the interface default so the library builds the module configured in the
        // constructor.
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }
}
