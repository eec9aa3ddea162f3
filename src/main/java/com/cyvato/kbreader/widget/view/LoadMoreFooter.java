/*
 * Paging footer adapter that shows one row for the load state. The row holds a loading layout
 * while loading, a tappable hint on error that runs the retry callback, and an end text once
 * pagination is complete. onCreateViewHolder inflates the layout and wires the retry click through
 * ViewHolder, and onBindViewHolder toggles the three child views each time the state changes.
 * displayLoadStateAsItem decides whether a state gets a row at all.
 */
package com.cyvato.kbreader.widget.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.FooterCommonLoadMoreBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * PagingFooter
 */
public final class LoadMoreFooter extends LoadStateAdapter {

    public final boolean alwaysShowFooter;

    public final String footerText;

    public final Function0<Unit> retryAction;

    public LoadMoreFooter(Function0<Unit> retryAction) {
        this.alwaysShowFooter = false;
        this.footerText = null;
        this.retryAction = retryAction;
    }

    // Not usable; always throws
    public LoadMoreFooter() {
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, LoadState loadState) {
        // The cast holds because holders come from onCreateViewHolder. At most one view is
        // visible: Loading shows loadMoreLayout, Error shows hintText, NotLoading with the end
        // reached shows loadingText, and NotLoading before the end hides all three.
        ViewHolder viewHolder = (ViewHolder) holder;
        View view = viewHolder.viewBinding.loadMoreLayout;
        view.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);

        view = viewHolder.viewBinding.hintText;
        view.setVisibility(loadState instanceof LoadState.Error ? View.VISIBLE : View.GONE);

        view = viewHolder.viewBinding.loadingText;
        view.setVisibility((loadState instanceof LoadState.NotLoading
                       && loadState.getEndOfPaginationReached()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            LoadState loadState) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.footer_common_load_more, parent, false);
        FooterCommonLoadMoreBinding binding = FooterCommonLoadMoreBinding.bind(view);
        // A null footerText keeps the hint text defined in the layout.
        if (this.footerText != null) {
            TextView failView = binding.hintText;
            failView.setText(this.footerText);
        }

        return new ViewHolder(binding, this.retryAction);
    }

    @Override
    public boolean displayLoadStateAsItem(LoadState loadState) {
        // With alwaysShowFooter false, as the usable constructor sets it, the paging library's
        // default decides which states get a row; when it is true, a NotLoading state with the end
        // reached gets one too.
        return this.alwaysShowFooter ? loadState instanceof LoadState.Loading || loadState instanceof LoadState.Error
                || loadState instanceof LoadState.NotLoading && loadState.getEndOfPaginationReached() : super.displayLoadStateAsItem(loadState);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_VIEW_TYPE = 0;

        public final FooterCommonLoadMoreBinding viewBinding;

        public ViewHolder(FooterCommonLoadMoreBinding viewBinding,
                Function0<Unit> retry) {
            super(viewBinding.rootLayout);
            this.viewBinding = viewBinding;
            // Tapping the error hint runs the retry callback passed in from the adapter.
            this.viewBinding.hintText.setOnClickListener(v -> retry.invoke());
        }
    }

}
