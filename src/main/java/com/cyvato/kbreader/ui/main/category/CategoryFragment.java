/*
 * Shows categories as tabs over swipeable pages whose titles come from a CategoryViewModel kept in
 * the hosting activity's ViewModelStore, so that data outlives the fragment's views. initView
 * binds the tab indicator and a pager adapter to the view model's titles list. lazyLoad requests
 * the category list, and observer watches loadState. When a result arrives, handleLoadState stops
 * the refresh spinner and, unless the load failed, refreshes the tabs, the pager and the pages
 * already created.
 */
package com.cyvato.kbreader.ui.main.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.category.ClickHandler;
import app.category.SessionEventObserver;

import com.cyvato.kbreader.base.BaseFragment;
import com.cyvato.kbreader.databinding.FragmentCommonTabBinding;
import com.cyvato.kbreader.ui.book.search.SearchActivity;
import com.cyvato.kbreader.widget.view.NestedSwipeRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import navigation.MagicIndicatorHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.image.ColorUtils;
import app.util.Results;
import app.image.WindowViewUtils;

public final class CategoryFragment extends BaseFragment<FragmentCommonTabBinding> {
    public static final Companion Companion = new Companion();

    /**
     * Resolved on the first getValue. The three getters then read the store, extras and factory
     * from the activity, so the instance is shared through the activity's store, and reading it
     * before attachment throws.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(CategoryViewModel.class),
            new ActivityViewModelStoreGetter(this),
            new ActivityCreationExtrasGetter(this),
            new ActivityViewModelFactoryGetter(this)
    );

    /**
     * The cast is needed because the Lazy field is raw; every use of the view model in this class
     * goes through here.
     */
    private final CategoryViewModel getViewModel() {
        return (CategoryViewModel) viewModelDelegate.getValue();
    }

    public static final class Companion {
    }

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    public static void onSearchClick(CategoryFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getContext returns null when the fragment is detached, and then no search screen is
        // started.
        Context context = fragment.getContext();
        if (context != null) {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    }

    public static void onRefreshClick(CategoryFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Passes true where lazyLoad passes false; the two requests differ only in this flag.
        fragment.getViewModel().getCategoryList(true);
    }

    public static void handleLoadState(CategoryFragment fragment, Result result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Runs before the failure check, so the spinner stops whether the load succeeded or
        // failed.
        fragment.getBinding().refreshLayout.setRefreshing(false);
        Intrinsics.checkNotNullExpressionValue(result, "it");
        // tabs and pages are only rebuilt when loading did not fail
        if (!Results.isFailure(result)) {
            fragment.getBinding().tabIndicator.getNavigator().notifyDataSetChanged();
            // The pager adapter's getItemCount reads titles on every call, so notifying it applies
            // a changed tab count.
            RecyclerView.Adapter adapter = fragment.getBinding().viewPager.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Pages already created keep their old adapters, so each one takes up its new adapter.
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                // Pages whose view has not been created, or has been destroyed, are skipped.
                if (page instanceof CategoryPageFragment && page.getView() != null) {
                    ((CategoryPageFragment) page).initView(null);
                }
            }
        }
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    public FragmentCommonTabBinding initViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return FragmentCommonTabBinding.inflate(layoutInflater, viewGroup);
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    public void initView(Bundle savedInstanceState) {
        // Top padding equal to the status bar height keeps the header below the status bar.
        getBinding().headerLayout.setPadding(0, UltimateBarXKt.getStatusBarHeight(), 0, 0);
        Context context = getBinding().rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        // Resolves the two text color attributes against the theme of the root view's context;
        // both are handed to the tab indicator.
        int[] b = ColorUtils.themeColors(context, android.R.attr.textColorTertiary, android.R.attr.textColorPrimary);
        MagicIndicator magicIndicator = getBinding().tabIndicator;
        Intrinsics.checkNotNullExpressionValue(magicIndicator, "binding.miTabIndicator");
        ViewPager2 viewPager2 = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.vp2TabPager");
        // The same titles list that the pager adapter counts is given to the indicator, so both
        // see the same tabs.
        MagicIndicatorHelper.bind(magicIndicator, viewPager2, getViewModel().titles, b[0], b[1], false);
        getBinding().headerImage.setOnClickListener(new ClickHandler(this, 5));
        NestedSwipeRefreshLayout nestedSwipeRefreshLayout = getBinding().refreshLayout;
        Intrinsics.checkNotNullExpressionValue(nestedSwipeRefreshLayout, "binding.srlCategoryRefresh");
        WindowViewUtils.setupSwipeRefresh(nestedSwipeRefreshLayout, new androidx.activity.result.RefreshDispatcher(this, 4));
        ViewPager2 viewPager22 = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager22, "");
        WindowViewUtils.disableOverScroll(viewPager22);
        WindowViewUtils.setTouchSlopScale(viewPager22, 2.0f);
        // FragmentStateAdapter(this) keeps its pages in this fragment's child fragment manager,
        // which is where handleLoadState looks for them.
        viewPager22.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public final Fragment createFragment(int position) {
                CategoryPageFragment.Companion companion = CategoryPageFragment.Companion;
                // Only the last tab is flagged. With five titles, position 4 gives 4 + 1 == 5,
                // which is true, and positions 0 to 3 are false.
                boolean isSubject = position + 1 == CategoryFragment.this.getViewModel().titles.size();
                companion.getClass();
                Fragment categoryPageFragment = new CategoryPageFragment();
                Bundle bundle = new Bundle();
                // The values go in an arguments Bundle, so a page the system recreates gets the
                // same position and flag back.
                bundle.putInt("position", position);
                bundle.putBoolean("is_subject", isSubject);
                categoryPageFragment.setArguments(bundle);
                return categoryPageFragment;
            }

            @Override
            public final int getItemCount() {
                // Read on each call, so an empty titles list yields no pages until a successful
                // load and notifyDataSetChanged.
                return CategoryFragment.this.getViewModel().titles.size();
            }
        });
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    public void lazyLoad() {
        // Starts the first category request; its results arrive through loadState, which observer
        // watches.
        getViewModel().getCategoryList(false);
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    @SuppressLint({"NotifyDataSetChanged"})
    public void observer() {
        // The fragment itself is the lifecycle owner, so delivery stops when the fragment is
        // destroyed.
        getViewModel().loadState.observe(this, new SessionEventObserver(this, 3));
    }
}
