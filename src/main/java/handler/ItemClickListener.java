package handler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import listeners.AdapterItemClickListener;

/** A row tap of a paged list: AdapterItemClickListener under the name the chapter list uses. */
public final class ItemClickListener implements View.OnClickListener {
    public final AdapterItemClickListener listener;

    public ItemClickListener(BaseViewHolder viewHolder, RecyclerView.Adapter adapter, Object callback, int type) {
        this.listener = new AdapterItemClickListener(viewHolder, adapter, callback, type);
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
