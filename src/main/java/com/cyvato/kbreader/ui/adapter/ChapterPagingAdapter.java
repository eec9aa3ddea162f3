/*
 * Shows a book's chapters by name from paged data, and the paging library compares old and new
 * lists through chapterDiffCallback. Each row is a single TextView. If a listener was set before
 * the row was created, the row's click is forwarded through AdapterItemClickListener.
 */
package com.cyvato.kbreader.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ItemBookChapterBinding;

import app.db.entity.BookChapter;

import listeners.AdapterItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterPagingAdapter extends PagingDataAdapter<BookChapter, RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<BookChapter> chapterDiffCallback = new DiffUtil.ItemCallback<BookChapter>() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(BookChapter bookChapter, BookChapter bookChapter2) {
            Intrinsics.checkNotNullParameter(bookChapter, "oldItem");
            Intrinsics.checkNotNullParameter(bookChapter2, "newItem");
            return Intrinsics.areEqual(bookChapter, bookChapter2);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(BookChapter bookChapter, BookChapter bookChapter2) {
            Intrinsics.checkNotNullParameter(bookChapter, "oldItem");
            Intrinsics.checkNotNullParameter(bookChapter2, "newItem");
            // Rows keep their identity by chapter id, so a chapter whose name changes is updated
            // in place rather than removed and inserted.
            return bookChapter.id == bookChapter2.id;
        }
    };
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BookChapter bookChapter);
    }

    public static final class ViewHolder extends BaseViewHolder {
        public final ItemBookChapterBinding binding;

        public ViewHolder(ItemBookChapterBinding itemBookChapterBinding) {
            super(itemBookChapterBinding.rootView);
            this.binding = itemBookChapterBinding;
        }
    }

    public ChapterPagingAdapter() {
        super(chapterDiffCallback);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder2, "holder");
        // getItem gives null for a placeholder that is not loaded yet. The row then keeps whatever
        // title it showed before.
        BookChapter item = getItem(position);
        if (item != null) {
            viewHolder2.binding.titleText.setText(item.name);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book_chapter, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root is the TextView itself, so it serves as both the root and the title in
        // the binding.
        TextView rootView = (TextView) view;
        ViewHolder holder = new ViewHolder(new ItemBookChapterBinding(rootView, rootView));
        // The listener is read once here, so setOnItemClickListener must be called before rows are
        // created. Rows built earlier never get it.
        OnItemClickListener listener = this.itemClickListener;
        if (listener != null) {
            holder.binding.rootView.setOnClickListener(new AdapterItemClickListener(holder, this, listener, 1));
        }
        return holder;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
