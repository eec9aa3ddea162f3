package listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.ui.adapter.ShelfAdapter;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;

import app.ui.listener.UiEventHandler;

import model.Book;

/**
 * A long press on a shelf item opens its book detail. The listener held in k must be a
 * UiEventHandler whose adapter is a ShelfAdapter, or the casts fail.
 */
public final class ShelfItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder viewHolder;
    public final BaseQuickAdapter adapter;

    public ShelfItemLongClickListener(BaseViewHolder viewHolder, BaseQuickAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        BaseViewHolder baseViewHolder = viewHolder;
        BaseQuickAdapter baseQuickAdapter = adapter;
        int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
        boolean bl = false;
        if (bindingAdapterPosition != -1) {
            int position = bindingAdapterPosition - (baseQuickAdapter.n() ? 1 : 0);
            l3.g_2 onItemLongClickListener = baseQuickAdapter.k;
            if (onItemLongClickListener != null) {
                ShelfAdapter shelfAdapter = (ShelfAdapter) ((UiEventHandler) onItemLongClickListener).adapter;
                // Nothing opens in edit mode, for items whose id is 0 or less, or for items
                // without a book.
                if (!shelfAdapter.editMode && shelfAdapter.b.get(position).id > 0) {
                    Book book = shelfAdapter.b.get(position).book;
                    if (book != null) {
                        BookDetailActivity.Companion.start(shelfAdapter.getContext(), book, false);
                    }
                }
                // The press is consumed whenever a listener is set, even if nothing opened. False
                // is returned only when the position or the listener is missing.
                bl = true;
            }
        }
        return bl;
    }
}
