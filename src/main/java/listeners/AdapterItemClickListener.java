/*
 * Turns a tap on a RecyclerView row into a lookup by adapter position, with the branch picked by
 * type at construction. Type 0 treats the adapter as a BaseBinderAdapter and reads the tapped
 * row's item from getData(), skipping a header slot. Any other type treats the holder and adapter
 * as ChapterPagingAdapter types and passes the tapped BookChapter to the callback's onItemClick.
 */
package listeners;

import android.view.View;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.ui.adapter.ChapterPagingAdapter;

import app.db.entity.BookChapter;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final int type;
    public final BaseViewHolder viewHolder;
    public final RecyclerView.Adapter adapter;
    /**
     * Read only by the paging branch, which casts it to ChapterPagingAdapter.OnItemClickListener;
     * type 0 ignores it.
     */
    public final Object callback;

    public AdapterItemClickListener(BaseViewHolder viewHolder, RecyclerView.Adapter adapter, Object callback, int type) {
        this.type = type;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The casts in each branch depend on type. A holder, adapter or callback of the wrong kind
        // for the given type fails with a ClassCastException when the row is tapped, not when the
        // listener is built.
        switch (type) {
            case 0:
                RecyclerView.ViewHolder holder = this.viewHolder;
                BaseQuickAdapter baseQuickAdapter = (BaseBinderAdapter) this.adapter;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                // NO_POSITION is returned while the holder is unbound or an
                // adapter update is pending.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // The header, if any, takes the first adapter position
                    int position = bindingAdapterPosition - (baseQuickAdapter.hasHeaderLayout() ? 1 : 0);
                    baseQuickAdapter.getData().get(position);
                    return;
                }
                return;
            default:
                ChapterPagingAdapter.ViewHolder viewHolder2 = (ChapterPagingAdapter.ViewHolder) this.viewHolder;
                PagingDataAdapter pagingAdapter = (ChapterPagingAdapter) this.adapter;
                ChapterPagingAdapter.OnItemClickListener listener = (ChapterPagingAdapter.OnItemClickListener) this.callback;
                int position = viewHolder2.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // peek reads the presented item without signalling an item access to Paging, so
                // the tap does not itself trigger a page load. A null result, such as a
                // placeholder that is not yet loaded, skips the callback.
                BookChapter chapter = (BookChapter) pagingAdapter.peek(position);
                if (chapter != null) {
                    listener.onItemClick(chapter);
                    return;
                }
                return;
        }
    }
}
