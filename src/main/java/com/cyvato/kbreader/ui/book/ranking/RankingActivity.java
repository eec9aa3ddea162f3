/*
 * Shows rankings of one type as two swipeable pages, one per store module, with a tab indicator
 * bound to the pager. setupViews reads the ranking type from the launching intent and finishes the
 * activity when none is given; initData then builds the tabs and the pager, whose adapter creates
 * a RankingPageFragment per page carrying its module and the stored ranking type. A saved user
 * preference picks the page shown first, and createBinding fails fast when a required child view
 * is absent.
 */
package com.cyvato.kbreader.ui.book.ranking;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.category.ActionClickListener;
import anim.keyframe.CoroutineUtils;
import app.image.ColorUtils;
import app.image.PrefsStore;
import app.image.WindowViewUtils;
import app.model2.StoreModule;
import app.model2.StoreType;
import app.model2.UserSelfPreference;
import app.ui.listener.CommentListListener;
import com.cyvato.kbreader.R;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityRankingBinding;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import navigation.MagicIndicatorHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RankingActivity extends BaseActivity {

    /**
     * Ranking type handed to every page fragment; stays "system" until setupViews reads a
     * StoreType from the intent.
     */
    public String rankingType = "system";

    @Override
    public final void setupViews() {
        Serializable serializableExtra = getIntent().getSerializableExtra("type");
        String value = null;
        // An absent extra, or one that is not a StoreType, leaves value null.
        if (serializableExtra instanceof StoreType) {
            value = ((StoreType) serializableExtra).value;
        }
        if (value != null) {
            rankingType = value;
        }
        // Without a ranking type there is nothing to show
        if (value == null) {
            finish();
        }
    }

    @Override
    public final void initData(Bundle bundle) {
        Toolbar toolbar = ((ActivityRankingBinding) getBinding()).toolbar;
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 3));
        toolbar.setOnMenuItemClickListener(new CommentListListener(this, 4));
        
        Context context = ((ActivityRankingBinding) getBinding()).root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        // Two theme attributes resolved in order: index 0, the tertiary text color, for unselected
        // tabs and index 1, the primary text color, for the selected tab.
        int[] resolvedColors = ColorUtils.themeColors(
            context, 
            android.R.attr.textColorTertiary, 
            android.R.attr.textColorPrimary
        );
        int colorNormal = resolvedColors[0];
        int colorSelected = resolvedColors[1];
        
        // Fixed page order: position 0 is the "male" module and position 1 the "female" module;
        // titles, fragments and the preselected page all index into this list.
        List modules = CoroutineUtils.listOf(new StoreModule[]{
            new StoreModule("male"),
            new StoreModule("female")
        });
        
        MagicIndicator indicator = ((ActivityRankingBinding) getBinding()).tabIndicator;
        Intrinsics.checkNotNullExpressionValue(indicator, "binding.miRankingIndicator");
        ViewPager2 viewPager = ((ActivityRankingBinding) getBinding()).viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.vp2RankingPager");
        
        // Titles are mapped in module order, so tab i names page i; the capacity hint is the
        // module count, here 2.
        List titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(modules, 10));
        for (Object item : modules) {
            titles.add(StoreModule.getLocalizedTitle(((StoreModule) item).value));
        }
        
        MagicIndicatorHelper.bind(indicator, viewPager, titles, colorNormal, colorSelected, false);
        
        ViewPager2 viewPagerObj = viewPager;
        WindowViewUtils.disableOverScroll(viewPagerObj);
        
        // Fragments can be recreated by the system with only their arguments, so each page's
        // module and type travel in its Bundle rather than in fields.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                String moduleType = ((StoreModule) modules.get(position)).value;
                // Read when the page is created, so it carries the value setupViews stored.
                String rankingType = RankingActivity.this.rankingType;
                Fragment fragment = new RankingPageFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("module", new StoreModule(moduleType));
                arguments.putSerializable("type", new StoreType(rankingType));
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return modules.size();
            }
        };
        viewPagerObj.setAdapter(adapter);
        
        // When PrefsStore.get returns null the pager keeps its initial page 0.
        UserSelfPreference userPref = (UserSelfPreference) PrefsStore.get(
            UserSelfPreference.Companion.serializer(), 
            "user_preference", 
            null
        );
        
        if (userPref != null) {
            // The second page is preselected only for the preference value 2000
            viewPagerObj.setCurrentItem(userPref.gender != 2000 ? 0 : 1, false);
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ranking, null, false);
        int viewId = R.id.rankingIndicator;
        // Required children are looked up one after another; before each lookup viewId is set to
        // the resource reported if that lookup returns null, so the exception names the first
        // missing view.
        MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(view, 2131362387);
        if (indicator != null) {
            viewId = R.id.rankingToolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131362670);
            if (toolbar != null) {
                viewId = R.id.rankingPager;
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131362999);
                if (pager != null) {
                    return new ActivityRankingBinding((LinearLayout) view, indicator, toolbar, pager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
