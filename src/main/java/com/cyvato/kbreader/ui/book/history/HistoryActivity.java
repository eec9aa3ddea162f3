/*
 * Shows a reading-history screen: a toolbar with a menu, a pull-to-refresh wrapper and a
 * four-column grid whose adapter belongs to HistoryViewModel. The view model comes from a
 * ViewModelLazy fed by three providers bound to this activity, so it is resolved on first use in
 * initData and then kept in the activity's store. initData wires the views and click handlers,
 * onLateInit then subscribes to the view model's loading flag, and createBinding supplies the
 * layout that the other methods read back through getBinding.
 */
package com.cyvato.kbreader.ui.book.history;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.action.MultiActionListener;
import app.comment.delete.UiUpdateObserver;
import app.comment.delete.ViewClickListener;
import anim.keyframe.CoroutineUtils;
import app.image.WindowViewUtils;
import app.ui.listener.UiEventHandler;
import media.mp4.DimenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.widget.decoration.GridVerticalDecoration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class HistoryActivity extends BaseActivity {

    public final ViewModelLazy viewModel$delegate;

    public HistoryActivity() {
        // The providers are only stored here and none reaches the activity's store or factory
        // until getValue runs, because a ComponentActivity is not yet attached to its application
        // while its constructor runs.
        Function0 viewModelStoreProvider = new ViewModelStoreProvider(this);
        Function0 creationExtrasProvider = new CreationExtrasProvider(this);
        Function0 viewModelFactoryProvider = new ViewModelFactoryProvider(this);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(HistoryViewModel.class);
        this.viewModel$delegate = new ViewModelLazy(viewModelClass, viewModelStoreProvider, viewModelFactoryProvider, creationExtrasProvider);
    }

    @Override
    public final void initData(Bundle bundle) {
        Toolbar toolbar = ((ActivityCommonListBinding) getBinding()).toolbar;
        toolbar.setTitle("阅读历史");
        toolbar.setNavigationOnClickListener(new ViewClickListener(this, 1));
        toolbar.inflateMenu(R.menu.menu_history);
        toolbar.setOnMenuItemClickListener(new MultiActionListener(this, 0));
        SwipeRefreshLayout refreshLayout = ((ActivityCommonListBinding) getBinding()).refreshLayout;
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.srlListRefresh");
        WindowViewUtils.setupSwipeRefresh(refreshLayout, new androidx.core.view.inputmethod.a_2(this));
        RecyclerView recyclerView = ((ActivityCommonListBinding) getBinding()).recyclerView;
        // With no item animator, adapter updates redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        // The adapter is owned by the view model, so its items outlive a recreation of this
        // activity.
        BaseQuickAdapter adapter = ((HistoryViewModel) viewModel$delegate.getValue()).adapter;
        adapter.setOnItemClickListener(new UiEventHandler(this));
        recyclerView.setAdapter(adapter);
        // 16 dp converted to pixels and rounded, passed as both spacing arguments of the grid
        // decoration; at a density of 2.0 this gives 32 px.
        int dimension = DimenUtils.roundToInt(CoroutineUtils.dpToPx(16.0f));
        recyclerView.addItemDecoration(new GridVerticalDecoration(dimension, dimension, -1, 0, false, true));
    }

    @Override
    public final void onLateInit() {
        ((HistoryViewModel) viewModel$delegate.getValue()).loading.observe(this, new UiUpdateObserver(this, 1));
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityCommonListBinding.inflate(getLayoutInflater());
    }
}
