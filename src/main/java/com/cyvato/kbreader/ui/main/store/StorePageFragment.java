package com.cyvato.kbreader.ui.main.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseFragment;
import com.cyvato.kbreader.databinding.FragmentCommonListBinding;
import com.cyvato.kbreader.databinding.HeaderStoreRecommendBinding;
import com.cyvato.kbreader.ui.adapter.StorePageAdapter;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.jvm.internal.Reflection;

import app.category.ChangeObserver;
import app.image.AppUtils;
import app.image.ImageLoadKt;
import app.image.WindowViewUtils;
import app.model2.StoreBurst;
import app.model2.StoreModule;
import app.model2.StoreSubmodule;
import app.util.Results;

/**
 * One page of the store tab for the module in the "module" argument: its sections from the
 * activity-scoped StoreViewModel, the recommend page with a banner on top.
 */
public final class StorePageFragment extends BaseFragment<FragmentCommonListBinding> {
    public static final Companion Companion = new Companion();

    /**
     * Activity-scoped, so every store page shares one StoreViewModel, and its per-module adapters
     * and LiveData outlive this fragment's view.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(StoreViewModel.class),
            new ActivityViewModelStoreGetter(this),
            new ActivityCreationExtrasGetter(this),
            new ActivityViewModelFactoryGetter(this)
    );

    private StoreModule module;

    public static final class Companion {
    }

    private StoreViewModel getViewModel() {
        return (StoreViewModel) viewModelDelegate.getValue();
    }

    private StorePageAdapter getAdapter() {
        // The adapter belongs to the view model, keyed by module, so a recreated view reuses it
        // with its data and headers.
        return getViewModel().adaptersByModule.get(module);
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    public FragmentCommonListBinding initViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentCommonListBinding.inflate(layoutInflater, viewGroup);
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    public void initView(Bundle savedInstanceState) {
        // The adapter, observer and loads below are all keyed by module, so it is read before any
        // of them.
        module = (StoreModule) requireArguments().getSerializable("module");
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(getAdapter());
        // A pull reloads the module even when it has loaded before.
        WindowViewUtils.setupSwipeRefresh(getBinding().refreshLayout, () -> getViewModel().loadModule(module, true));
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    public void observer() {
        // Tied to the view's lifecycle, so a recreated view does not leave an extra observer
        // behind.
        getViewModel().moduleLiveData.get(module).observe(getViewLifecycleOwner(), new ChangeObserver(this, 4));
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    public void lazyLoad() {
        // false, unlike the pull to refresh: an already loaded module is not fetched again.
        getViewModel().loadModule(module, false);
    }

    /**
     * Each load result stops the refresh; a success puts the banner, when the module has one, or
     * else the tabs of the channel's ranking boards, above the sections, and a failure shows its
     * message.
     */
    public static void onStateChanged(StorePageFragment fragment, Result result) {
        // Done before the failure check, so a failed load also ends the spinner.
        fragment.getBinding().refreshLayout.setRefreshing(false);
        if (Results.isFailure(result)) {
            Throwable error = Results.exceptionOrNull(result);
            AppUtils.showToast(0, error != null ? error.getMessage() : null);
            return;
        }
        StorePageAdapter adapter = fragment.getAdapter();
        List<StoreBurst> bursts = adapter.bannerItems;
        // A null bannerItems means the module gets the board tabs and no banner. An empty list
        // gets neither.
        if (bursts == null) {
            showBoardTabs(fragment, adapter);
        }
        if (bursts == null || bursts.isEmpty()) {
            return;
        }
        // The first success on this view builds the banner header; later ones only refresh its
        // data.
        if (adapter.banner == null) {
            HeaderStoreRecommendBinding header = HeaderStoreRecommendBinding.inflate(fragment.getLayoutInflater(), fragment.getBinding().recyclerView);
            BannerViewPager<StoreBurst, BurstHolder> banner = header.bannerPrimary;
            banner.setAdapter(new BurstAdapter());
            // Reads adapter.bannerItems when clicked rather than the list captured here, so the
            // position indexes the latest items.
            banner.setOnPageClickListener((view, position) -> BookDetailActivity.Launcher.launch(view.getContext(), adapter.bannerItems.get(position), false));
            banner.create(bursts);
            // Kept on the adapter so onDestroyView can stop it and later results can refresh it.
            adapter.banner = banner;
            adapter.addHeaderView(header.getRoot());
        } else {
            // Posted: the value can come while the pagers are laying out, which a banner refresh
            // may not interrupt.
            BannerViewPager<StoreBurst, ?> banner = adapter.banner;
            banner.post(() -> banner.refreshData(bursts));
        }
    }

    /**
     * The channel's ranking boards (tabItems) as one row of tabs, the shown one bold, above the
     * board rows at the top of the list; a tap swaps the tapped board's rows (its sectionGroups
     * entry) in for the shown board's.
     */
    private static void showBoardTabs(StorePageFragment fragment, StorePageAdapter adapter) {
        // Built only once per adapter: submoduleAdapter stays set after the first build, and no
        // row is added while tabItems is empty.
        if (adapter.submoduleAdapter == null && !adapter.tabItems.isEmpty()) {
            RecyclerView tabList = new RecyclerView(fragment.requireContext());
            // One column per tab keeps all tabs in a single row; four boards give four equal
            // columns.
            tabList.setLayoutManager(new GridLayoutManager(tabList.getContext(), adapter.tabItems.size()));
            BaseQuickAdapter<StoreSubmodule, com.chad.library.adapter.base.viewholder.BaseViewHolder> tabs =
                    new BaseQuickAdapter<StoreSubmodule, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_ranking_tab) {
                @Override
                protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder holder, StoreSubmodule item) {
                    TextView title = holder.getView(R.id.tvRankType);
                    title.setText(item.name);
                    // Only the tab at selectedTab is bold. A tap notifies every tab, so the old
                    // one loses its bold.
                    title.getPaint().setFakeBoldText(holder.getBindingAdapterPosition() == adapter.selectedTab);
                }
            };
            tabs.setOnItemClickListener((tabAdapter, view, position) -> {
                if (position != adapter.selectedTab) {
                    // The shown board's rows are the first sectionGroups.get(selectedTab).size()
                    // items of the data. If the shown board has 3 rows and the tapped one 5, items
                    // 0 to 2 are removed and the 5 new rows fill 0 to 4; later sections keep their
                    // order.
                    adapter.getData().subList(0, adapter.sectionGroups.get(adapter.selectedTab).size()).clear();
                    adapter.getData().addAll(0, adapter.sectionGroups.get(position));
                    adapter.selectedTab = position;
                    adapter.notifyDataSetChanged();
                    tabAdapter.notifyDataSetChanged();
                }
            });
            tabList.setAdapter(tabs);
            adapter.submoduleAdapter = tabs;
            adapter.addHeaderView(tabList);
        }
        if (adapter.submoduleAdapter != null) {
            // Runs on every null-banner result, also when the row already exists, so the tabs
            // follow the latest tabItems.
            adapter.submoduleAdapter.setList(adapter.tabItems);
        }
    }

    /**
     * The banner belongs to this view: it stops and leaves the list, and the next view (after a
     * recreation the adapter outlives) builds its own.
     */
    @Override
    public void onDestroyView() {
        // module is still null if the view is destroyed before initView read the arguments, so no
        // adapter is looked up then.
        StorePageAdapter adapter = module == null ? null : getAdapter();
        if (adapter != null && adapter.banner != null) {
            adapter.banner.stopLoop();
            // Removes every header the adapter holds, not just the banner, so the next view's
            // first result adds the banner again.
            adapter.removeAllHeaderView();
            adapter.banner = null;
        }
        super.onDestroyView();
    }

    /**
     * One banner page: the cover, name, reason and score of a featured book.
     */
    public static final class BurstAdapter extends BaseBannerAdapter<StoreBurst, BurstHolder> {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_store_banner;
        }

        @Override
        public BurstHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new BurstHolder(itemView);
        }

        @Override
        public void bindData(BurstHolder holder, StoreBurst data, int position, int pageSize) {
            ImageLoadKt.loadImageToView((ImageView) holder.findView(R.id.iv_banner_cover), data.cover);
            holder.<android.widget.TextView>findView(R.id.tv_banner_name).setText(data.name);
            holder.<android.widget.TextView>findView(R.id.tv_banner_intro).setText(data.reason);
            holder.<android.widget.TextView>findView(R.id.tv_banner_score).setText(data.score);
        }
    }

    public static final class BurstHolder extends BaseViewHolder<StoreBurst> {
        public BurstHolder(View itemView) {
            super(itemView);
        }
    }
}
