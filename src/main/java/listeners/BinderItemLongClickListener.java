/*
 * Forwards a long press on a BaseBinderAdapter row to its BaseItemBinder, passing the holder, the
 * pressed view, the row's item and its data index. The binder's return value becomes the
 * listener's, so the binder decides whether the press is consumed.
 */
package listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class BinderItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder viewHolder;
    public final BaseBinderAdapter adapter;
    public final BaseItemBinder binder;

    public BinderItemLongClickListener(BaseViewHolder viewHolder, BaseBinderAdapter adapter, BaseItemBinder binder) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.binder = binder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        BaseViewHolder baseViewHolder = viewHolder;
        BaseBinderAdapter baseBinderAdapter = adapter;
        int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
        // NO_POSITION means the holder has no binding position, so no row index can be derived.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            int position = bindingAdapterPosition - (baseBinderAdapter.hasHeaderLayout() ? 1 : 0);
            // Example: with a header, binding position 3 gives index 2, and getData().get(2) is
            // the item handed to the binder together with that index.
            return binder.onLongClick(baseViewHolder, view, baseBinderAdapter.getData().get(position), position);
        }
        // False leaves the long press unconsumed when there is no position to work from.
        return false;
    }
}
