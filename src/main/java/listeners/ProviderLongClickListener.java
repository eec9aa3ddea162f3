/*
 * Long-press listener for a BaseProviderMultiAdapter row. When the holder has a binding position,
 * it derives the data index, reads the holder's item view type and looks up the item. It returns
 * false in every case, so the press is never reported as consumed.
 */
package listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ProviderLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder viewHolder;
    public final BaseProviderMultiAdapter adapter;

    public ProviderLongClickListener(BaseViewHolder viewHolder, BaseProviderMultiAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        BaseViewHolder baseViewHolder = viewHolder;
        BaseProviderMultiAdapter baseProviderMultiAdapter = adapter;
        int position = baseViewHolder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            // Example: without a header, binding position 4 gives index 4; with one, it gives 3.
            int index = position - (baseProviderMultiAdapter.hasHeaderLayout() ? 1 : 0);
            int viewType = baseViewHolder.getItemViewType();
            baseProviderMultiAdapter.getData().get(index);
        }
        return false;
    }
}
