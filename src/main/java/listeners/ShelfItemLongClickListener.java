package listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.ui.adapter.ShelfAdapter;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;

import app.model2.Item;

/**
 * A long press on a shelf item opens its book detail. The adapter must be a ShelfAdapter, or the
 * cast fails.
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
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            int position = bindingAdapterPosition - (baseQuickAdapter.hasHeaderLayout() ? 1 : 0);
            {
                ShelfAdapter shelfAdapter = (ShelfAdapter) baseQuickAdapter;
                // Nothing opens in edit mode, for items whose id is 0 or less, or for items
                // without a book.
                if (!shelfAdapter.editMode && shelfAdapter.getData().get(position).id > 0) {
                    Item book = shelfAdapter.getData().get(position).bookInfo;
                    if (book != null) {
                        BookDetailActivity.Launcher.launch(shelfAdapter.getContext(), book, false);
                    }
                }
                // The press is consumed even if nothing opened. False is returned only when the
                // position is missing.
                bl = true;
            }
        }
        return bl;
    }
}
