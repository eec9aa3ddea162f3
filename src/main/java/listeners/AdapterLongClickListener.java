/*
 * Long-click listener tied to one view holder and its adapter; whatever the holder's binding
 * position, onLongClick always returns false, so this listener never consumes a long click.
 */
package listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class AdapterLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder viewHolder;
    public final BaseQuickAdapter adapter;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        if (this.viewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            this.adapter.hasHeaderLayout();
        }
        // Returning false reports the long click as not handled by this listener.
        return false;
    }

    public AdapterLongClickListener(BaseViewHolder viewHolder, BaseQuickAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }
}
