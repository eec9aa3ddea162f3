/*
 * Shows subject images in a paged list, fed one page at a time through setSubjectList, which keeps
 * the next page number in page. Load-more starts when five items remain, and it is closed once a
 * null page arrives.
 */
package com.cyvato.kbreader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.SubjectItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.listener.CommentListListener;

import app.image.ImageLoadKt;

import widget.ReaderLoadMoreView;

public final class CategorySubjectAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public int displayMode = 1;

    /**
     * The next page to request; the first page is 1.
     */
    public int page = 1;

    /**
     * Puts one page of subjects into the list: page 1 replaces it, later pages append. Null means
     * no further page, which ends load-more.
     */
    public final void setSubjectList(List<SubjectItem> list) {
        if (list == null) {
            // The argument false keeps the end-of-list footer visible instead of hiding it.
            getLoadMoreModule().loadMoreEnd(false);
            return;
        }
        // The first call, with page at 1, replaces the list and moves page to 2, and later calls
        // append. A refresh must set page back to 1 first, or its results are appended.
        if (page == 1) {
            setList(list);
        } else {
            addData(list);
        }
        page++;
        getLoadMoreModule().loadMoreComplete();
    }

    public CategorySubjectAdapter() {
        super(R.layout.item_book_subject, null);
        setHeaderWithEmptyEnable(true);
        setFooterWithEmptyEnable(true);
        BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        loadMoreModule.setPreLoadNumber(5);
        loadMoreModule.setLoadMoreView(new ReaderLoadMoreView());
        setOnItemClickListener(new CommentListListener(this, 0));
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        SubjectItem subjectItem = (SubjectItem) o;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(subjectItem, "item");
        // Only the image is bound; no text is set for a subject.
        ImageLoadKt.loadImageToView((ImageView) baseViewHolder.getView(R.id.vBackground), subjectItem.image);
    }

    @Override // com.chad.library.adapter.base.module.LoadMoreModule
    public final BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }
}
