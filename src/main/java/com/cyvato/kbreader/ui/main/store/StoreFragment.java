/*
 * Shows three fixed store tabs, recommend, male and female, each backed by a StorePageFragment,
 * with the view model kept in the hosting activity's ViewModelStore. The first initView for that
 * view model registers one live data and one page adapter per module on it and marks it loaded, so
 * later views in the same activity reuse them. Tab titles come from StoreModule's localized names
 * in the same order as the pages. Pull-to-refresh is switched off, and the pager opens on the tab
 * matching the gender saved in the user preference.
 */
package com.cyvato.kbreader.ui.main.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvato.kbreader.base.BaseFragment;
import com.cyvato.kbreader.databinding.FragmentCommonTabBinding;
import com.cyvato.kbreader.ui.adapter.StorePageAdapter;
import com.cyvato.kbreader.ui.book.search.SearchActivity;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

import anim.keyframe.CoroutineUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.model2.StoreModule;
import app.model2.UserSelfPreference;

import e4.ViewClickDispatcher;

import navigation.MagicIndicatorHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.image.ColorUtils;
import app.image.PrefsStore;
import app.image.WindowViewUtils;

public final class StoreFragment extends BaseFragment<FragmentCommonTabBinding> {
    public static final Companion Companion = new Companion();

    /**
     * Built on first read from the activity's store, extras and factory, so the same
     * StoreViewModel, with its per-module entries, survives this fragment's view being destroyed
     * and recreated.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(StoreViewModel.class),
            new ActivityViewModelStoreGetter(this),
            new ActivityCreationExtrasGetter(this),
            new ActivityViewModelFactoryGetter(this)
    );

    private final StoreViewModel getViewModel() {
        return (StoreViewModel) viewModelDelegate.getValue();
    }

    public static final class Companion {
    }

    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    public FragmentCommonTabBinding initViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return FragmentCommonTabBinding.inflate(layoutInflater, viewGroup);
    }

    public static void onSearchClick(StoreFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getContext returns null when the fragment is detached, and then no search screen is
        // started.
        Context context = fragment.getContext();
        if (context != null) {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    }

    @Override // com.cyvato.kbreader.base.BaseFragment
    public void initView(Bundle savedInstanceState) {
        getBinding().headerLayout.setPadding(0, UltimateBarXKt.getStatusBarHeight(), 0, 0);
        // Order matters: the pager position, the indicator title and the module used by each page
        // all follow this array.
        StoreModule[] moduleList = new StoreModule[]{new StoreModule("recommend"), new StoreModule("male"), new StoreModule("female")};
        // hasLoaded lives on the activity-scoped view model, so the entries are created once per
        // view model, not once per view. Without this check, each new view would put fresh entries
        // for the three modules again.
        if (!getViewModel().hasLoaded) {
            // The bound 3 equals moduleList.length.
            for (int i = 0; i < 3; i++) {
                String moduleName = moduleList[i].value;
                getViewModel().moduleLiveData.put(new StoreModule(moduleName), new MutableLiveData<>());
                getViewModel().adaptersByModule.put(new StoreModule(moduleName), new StorePageAdapter());
            }
            getViewModel().hasLoaded = true;
        }
        // Titles are listed in the same order as moduleList, so tab i names page i.
        List titles = CoroutineUtils.listOf(new String[]{StoreModule.getLocalizedTitle("recommend"), StoreModule.getLocalizedTitle("male"), StoreModule.getLocalizedTitle("female")});
        Context context = getBinding().rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        int[] b = ColorUtils.themeColors(context, android.R.attr.textColorTertiary, android.R.attr.textColorPrimary);
        MagicIndicator magicIndicator = getBinding().tabIndicator;
        Intrinsics.checkNotNullExpressionValue(magicIndicator, "binding.miTabIndicator");
        ViewPager2 viewPager2 = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.vp2TabPager");
        MagicIndicatorHelper.bind(magicIndicator, viewPager2, titles, b[0], b[1], false);
        getBinding().headerImage.setOnClickListener(new ViewClickDispatcher(this, 2));
        // The shared layout includes a refresh layout, which this screen disables.
        getBinding().refreshLayout.setEnabled(false);
        ViewPager2 viewPager22 = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager22, "");
        WindowViewUtils.disableOverScroll(viewPager22);
        WindowViewUtils.setTouchSlopScale(viewPager22, 2.0f);
        viewPager22.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public final Fragment createFragment(int position) {
                StorePageFragment.Companion companion = StorePageFragment.Companion;
                String moduleName = moduleList[position].value;
                companion.getClass();
                Intrinsics.checkNotNullParameter(moduleName, "module");
                Fragment storePageFragment = new StorePageFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("module", new StoreModule(moduleName));
                storePageFragment.setArguments(bundle);
                return storePageFragment;
            }

            @Override
            public final int getItemCount() {
                // Always 3, so the page count never depends on loaded data.
                return moduleList.length;
            }
        });
        // Null is the default when nothing is stored under user_preference, and then the current
        // item is left unchanged.
        UserSelfPreference userSelfPreference = (UserSelfPreference) PrefsStore.get(UserSelfPreference.Companion.serializer(), "user_preference", null);
        if (userSelfPreference != null) {
            // Runs on every initView, so a recreated view jumps back to the preferred tab; passing
            // false skips the scroll animation.
            int gender = userSelfPreference.gender;
            // 1000 opens the "male" tab, 2000 the "female" tab, anything else the first tab
            viewPager22.setCurrentItem(gender != 1000 ? gender != 2000 ? 0 : 2 : 1, false);
        }
    }
}
