/*
 * Binds book comments into list rows showing avatar, nickname with gender icon, VIP mark, score
 * icon, date, and reply and praise counts, and loads further pages at the list end. Top-level
 * comments are capped at five lines. Replies get a reply prefix and the replied user's name,
 * tinted with the theme's secondary color, which is resolved lazily on first use. Several child
 * views are registered so their clicks reach the adapter's child-click listener.
 */
package com.cyvato.kbreader.ui.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.BookComment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.image.ColorUtils;
import app.image.CountFormatter;
import app.image.ImageLoadKt;

import widget.ReaderLoadMoreView;

public final class BookCommentAdapter extends BaseQuickAdapter implements LoadMoreModule {
    /**
     * The lookup is deferred to the first reply row bound in convert rather than done in the
     * constructor, so it reads the adapter's context only once rows are being bound.
     */
    public final Lazy accentColor$delegate;
    public int displayMode = 1;

    public BookCommentAdapter() {
        super(R.layout.item_book_comment, null);
        Lazy lazy;
        lazy = LazyKt.lazy(new Function0<Integer>() {
            @Override // kotlin.jvm.functions.Function0
            public Integer invoke() {
                return ColorUtils.getColor(getContext(), com.google.android.material.R.attr.colorSecondary);
            }
        });
        this.accentColor$delegate = lazy;
        // Keeps the header and the footer visible while the empty view is shown.
        setHeaderWithEmptyEnable(true);
        setFooterWithEmptyEnable(true);
        BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        // Load-more fires when the list is scrolled to within five items of its end.
        loadMoreModule.setPreLoadNumber(5);
        loadMoreModule.setLoadMoreView(new ReaderLoadMoreView());
        // Clicks on these views go to the child-click listener, not the item-click listener, so
        // its handler must tell them apart by view id.
        addChildClickViewIds(R.id.clCommentItem, R.id.ivAvatar, R.id.ivMore, R.id.tvReplyCount, R.id.tvReplyCountMax);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        CharSequence content;
        BookComment bookComment = (BookComment) o;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(bookComment, "item");
        ImageLoadKt.loadImageToView((ImageView) baseViewHolder.getView(R.id.ivAvatar), bookComment.avatar);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tvNickname);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, CountFormatter.genderIcon(bookComment.gender), 0);
        textView.setText(bookComment.nickname);
        // The VIP badge is hidden unless isVip is exactly 1, and tvReplyCount shows the reply
        // count as plain text.
        baseViewHolder.setGone(R.id.ivVip, bookComment.isVip != 1).setImageResource(R.id.ivScore, CountFormatter.scoreIconRes(bookComment.score)).setText(R.id.tvDate, bookComment.date).setText(R.id.tvReplyCount, String.valueOf(bookComment.reply));
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tvContent);
        // Level 1 rows are capped at five lines, and every other level shows the whole text.
        textView2.setMaxLines(bookComment.level == 1 ? 5 : Integer.MAX_VALUE);
        if (bookComment.level == 2) {
            // A reply row's text is the prefix, the replied name, a one-character separator and
            // then the body, all in one spannable string.
            StringBuilder builder = new StringBuilder("回复 ");
            builder.append(bookComment.replyName);
            builder.append((char) 65306);
            builder.append(bookComment.content);
            SpannableString spannableString = new SpannableString(builder.toString());
            // For replyName "Ann" the name sits at indices 3 to 5 and end is 6, so only the name
            // is tinted. A null replyName makes the builder append the four letters null while end
            // stays 3, which gives an empty span and untinted text.
            String replyName = bookComment.replyName;
            // highlight the replied user's name, which starts after the three-character prefix
            int end = (replyName != null ? replyName.length() : 0) + 3;
            // The span starts at 3 and skips the three-character prefix "回复 "; flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(((Number) this.accentColor$delegate.getValue()).intValue()), 3, end, 33);
            content = spannableString;
        } else {
            content = bookComment.content;
        }
        textView2.setText(content);
        TextView textView3 = (TextView) baseViewHolder.getView(R.id.tvReplyCountMax);
        // tvReplyCountMax shows the praise count, and its selected state marks a comment the user
        // has praised, meaning isPraise is 1.
        textView3.setText(String.valueOf(bookComment.praise));
        textView3.setSelected(bookComment.isPraise == 1);
    }

    /** The comment at position, or null when there is none (the list changed meanwhile). */
    @Override
    public BookComment getItem(int position) {
        return (BookComment) getItemOrNull(position);
    }

    /**
     * Delegates to the interface default. Implementing LoadMoreModule is what gives
     * getLoadMoreModule in the constructor a module to configure.
     */
    @Override // com.chad.library.adapter.base.module.LoadMoreModule
    public final BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }
}
