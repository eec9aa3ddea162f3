package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns false when the position is unknown; otherwise returns the item binder's long-click result.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder viewHolder;
    public final BaseBinderAdapter adapter;

    public ItemLongClickListener(BaseViewHolder viewHolder, BaseBinderAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        BaseViewHolder viewHolder = this.viewHolder;
        BaseBinderAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        int position = viewHolder.getBindingAdapterPosition();
        // Same index handling as the click listener: NO_POSITION is ignored, and one is subtracted
        // when hasHeaderLayout() returns true.
        if (position == RecyclerView.NO_POSITION) return false;
        position = position - (adapter.hasHeaderLayout() ? 1 : 0);
        Intrinsics.checkNotNullExpressionValue(v, "it");
        return adapter.getItemBinder(viewHolder.getItemViewType())
                .onLongClick(viewHolder, v, adapter.getData().get(position), position);
    }
}
