/*
 * Long-press listener for a BaseProviderMultiAdapter row. It resolves the pressed row's item from
 * the adapter's data, skipping a header slot, and then returns false. Returning false tells
 * Android the press was not consumed, so the view's default handling goes on.
 */
package listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ProviderItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder viewHolder;
    public final BaseProviderMultiAdapter adapter;
    public final BaseItemProvider itemProvider;

    public ProviderItemLongClickListener(BaseViewHolder viewHolder, BaseProviderMultiAdapter adapter, BaseItemProvider itemProvider) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.itemProvider = itemProvider;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        BaseViewHolder baseViewHolder = viewHolder;
        BaseProviderMultiAdapter baseProviderMultiAdapter = adapter;
        int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
        // NO_POSITION means no binding position, so the lookup is skipped.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // Example: with a header, binding position 2 gives index 1; without one, it stays 2.
            int position = bindingAdapterPosition - (baseProviderMultiAdapter.hasHeaderLayout() ? 1 : 0);
            baseProviderMultiAdapter.getData().get(position);
        }
        // False is returned whether or not a position was found.
        return false;
    }
}
