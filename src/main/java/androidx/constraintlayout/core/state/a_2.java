package androidx.constraintlayout.core.state;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.CompleteBookInfo;
import com.cyvato.kbreader.ui.adapter.CommonBookAdapter;
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.google.android.material.chip.ChipGroup;

/**
 * Two listeners of the book lists: a tap on a book of a CommonBookAdapter (the target) opens its
 * detail, and the word-count chips of CategoryDetailActivity set its word filter and reload.
 */
public final class a_2 implements OnItemClickListener, ChipGroup.OnCheckedChangeListener {
    /**
     * This is a CommonBookAdapter for item clicks and a CategoryDetailActivity for chip changes.
     * Each callback casts it, so register an instance only in the role that matches its target.
     */
    public final Object target;

    public a_2(Object target) {
        this.target = target;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only the search results' adapter has hasCheckbox set; its books open as found by search.
        CommonBookAdapter bookAdapter = (CommonBookAdapter) this.target;
        // position indexes getData() directly, so it must lie within the adapter's current data
        // list.
        BookDetailActivity.Launcher.launch(bookAdapter.getContext(), (CompleteBookInfo) bookAdapter.getData().get(position), bookAdapter.hasCheckbox);
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(@NonNull ChipGroup chipGroup, int checkedId) {
        // With no chip checked, checkedId is View.NO_ID and the filter falls back to 0.
        CategoryDetailActivity activity = (CategoryDetailActivity) this.target;
        // Under 300k words is 1, 300k to 1M is 2, over 1M is 3, and any other chip (all) is 0.
        activity.getViewModel().itemOffset = checkedId != R.id.chip_word_short ? checkedId != R.id.chip_word_medium ? checkedId != R.id.chip_word_long ? 0 : 3 : 2 : 1;
        // The filter is set first so that the reload sends the new value.
        activity.getViewModel().loadBooks(true);
    }
}
