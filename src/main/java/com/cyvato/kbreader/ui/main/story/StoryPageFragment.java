/*
 * Shows a swipe-to-refresh list of stories, backed by a view model that owns the list's adapter.
 * The constructor builds a lazy view model from provider lambdas that share one owner lazy, which
 * resolves to this fragment. initView wires the refresh gesture, child clicks, nine-image clicks
 * and scroll-direction callbacks. observer subscribes to the view model's load-done data and to
 * bus events for praise changes and deletions. Private static handlers take the fragment
 * explicitly and are reached through the public access methods used by callback objects.
 */
package com.cyvato.kbreader.ui.main.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.MultiActionListener;
import app.bus.LiveDataBus;
import app.category.ChangeObserver;
import app.category.PickResultCallback;
import app.comment.CommentActions;
import app.comment.delete.UiStateObserver;
import app.comment.delete.UiUpdateObserver;
import app.image.ColorUtils;
import app.image.WindowViewUtils;
import app.login.LoginManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseFragment;
import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.databinding.FragmentCommonListBinding;
import com.cyvato.kbreader.ui.adapter.StoryAdapter;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.login.LoginActivity;
import com.cyvato.kbreader.widget.decoration.LinearDividerDecoration;
import com.cyvato.kbreader.widget.view.NineImageView;

import anim.keyframe.CoroutineUtils;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class StoryPageFragment extends BaseFragment<FragmentCommonListBinding> {
    /**
     * Calling getValue creates the StoryPageViewModel or fetches the existing one, so getViewModel
     * needs the fragment able to supply its view model store (attached).
     */
    private final Lazy viewModelDelegate;

    public StoryPageFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // One owner lazy is shared by the store, extras and factory providers, so all three
        // resolve the same owner: this fragment.
        Lazy ownerLazy = CoroutineUtils.lazy(3, new ViewModelStoreOwnerProvider(fragmentProvider));

        // The view model is keyed by its class in the owner's store, so each getViewModel call
        // returns the same instance for the life of that store.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StoryPageViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
    }

    public interface OnStoryListScrolledListener {
        void onScrolledUp();

        void onScrolledDown();
    }

    
    public static final Companion Companion = new Companion();

    /**
     * initView copies this reference into the adapter once, so it must be set before initView;
     * assigning it later does not reach the adapter.
     */
    NineImageView.OnNineImageClickListener onNineImageClickListener;
    /**
     * Read on every scroll event, so it can be set or replaced at any time; null means scroll
     * direction is not reported.
     */
    OnStoryListScrolledListener onStoryListScrolledListener;

    /**
     * Looks up the item at the clicked position, silently ignores anything that is not a Story
     * (including out-of-range positions), then dispatches on the clicked child view's id.
     */
    private static final void onItemChildClick(StoryPageFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");

        final Object item = adapter.getItemOrNull(position);
        final Story story = item instanceof Story ? (Story) item : null;
        if (story == null) {
            return;
        }

        final int id = view.getId();
        switch (id) {
            // A nonzero userId opens that user's homepage directly, skipped when the fragment has
            // no context; userId 0 routes the same intent through LoginManager.launchIfLoggedIn.
            case R.id.avatarImage:
                Context context = fragment.getContext();
                int userId = story.userId;
                Intent intent = new Intent(context, UserHomepageActivity.class);
                intent.putExtra("user_id", userId);
                if (userId != 0) {
                    if (context != null) context.startActivity(intent);
                } else {
                    LoginManager.launchIfLoggedIn(context, intent);
                }
                return;
            // Article and essay layouts open the story detail with false as the third argument;
            // the reply text opens it with true.
            case R.id.articleLayout:
            case R.id.essayLayout:
                StoryDetailActivity.Companion.start(fragment.getContext(), story, false);
                return;
            case R.id.replyText:
                StoryDetailActivity.Companion.start(fragment.getContext(), story, true);
                return;
            // Praising needs a logged-in user; otherwise the login screen opens and no praise
            // request is sent. The request runs in the view model's scope, with the adapter and
            // position so that row can be updated.
            case R.id.praiseOrCancelText:
                final Context ctx = fragment.getContext();
                final boolean isLoggedIn = LoginManager.isLoggedIn();
                if (!isLoggedIn) {
                    if (ctx != null) ctx.startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                } else {
                    CommentActions.DefaultImpls.praiseStory(ViewModelKt.getViewModelScope(fragment.getViewModel()),
                            story, fragment.getViewModel().storyAdapter, position);
                }
                return;
            // The dialog gets the root layout's context and the fragment's inflater, plus the view
            // model's scope and adapter for any follow-up work.
            case R.id.moreImage:
                CommentActions.DefaultImpls.showMoreDialog(
                        fragment.getViewModel(),
                        fragment.getBinding().rootLayout.getContext(),
                        ViewModelKt.getViewModelScope(fragment.getViewModel()),
                        fragment.getLayoutInflater(),
                        story,
                        fragment.getViewModel().storyAdapter);
                return;
            default:
                return;
        }
    }

    /**
     * Applies a like-state change received from the praise bus event to the adapter;
     * updateLikeState interprets the pair's contents.
     */
    private static final void updateStory(StoryPageFragment fragment, Pair it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        StoryAdapter storyAdapter = fragment.getViewModel().storyAdapter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        storyAdapter.updateLikeState(it);
    }

    /**
     * Removes the story whose id arrived on the delete bus event from the adapter.
     */
    private static final void updateCount(StoryPageFragment fragment, Integer it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        StoryAdapter storyAdapter = fragment.getViewModel().storyAdapter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        storyAdapter.removeStoryById(it);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeRefreshLayout swipeRefreshLayout = getBinding().refreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.srlListRefresh");
        // Registers the pull-to-refresh handler on the refresh layout.
        WindowViewUtils.setupSwipeRefresh(swipeRefreshLayout, new PickResultCallback(this, 1));
        getViewModel().storyAdapter.setOnItemChildClickListener(new MultiActionListener(this, 2));
        getViewModel().storyAdapter.setOnNineImageClickListener(onNineImageClickListener);

        RecyclerView recyclerView = getBinding().recyclerView;
        // With no item animator, like-state changes and removals redraw without animation.
        recyclerView.setItemAnimator(null);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(getViewModel().storyAdapter);
        Context context2 = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // The divider color comes from the current theme's color1 attribute, resolved against the
        // list's own context.
        int dividerColor = ColorUtils.themeColor(context2, R.attr.color1);
        recyclerView.addItemDecoration(new LinearDividerDecoration(dividerColor, 0, 27));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                OnStoryListScrolledListener listener = onStoryListScrolledListener;
                // Nonzero dy only: positive dy (moving toward the end of the list) calls
                // onScrolledDown, negative calls onScrolledUp, and dy of 0 is ignored.
                if (listener != null && Math.abs(dy) > 0) {
                    if (dy > 0) {
                        listener.onScrolledDown();
                    } else {
                        listener.onScrolledUp();
                    }
                }
            }
        });
    }

    @Override
    public void observer() {
        // All three observers are bound to this fragment's lifecycle. The bus keys must match the
        // strings that publishers use, or no events arrive.
        getViewModel().loadDone.observe(this, new UiStateObserver(this, 2));
        LiveDataBus.getLiveData("praise_or_cancel_story").observe(this, new ChangeObserver(this, 5));
        LiveDataBus.getLiveData("delete_story").observe(this, new UiUpdateObserver(this, 3));
    }

    @Override
    public FragmentCommonListBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return FragmentCommonListBinding.inflate(inflater, container);
    }

    // Entry points used by the observer and listener callback classes.
    public static void accessUpdateStory(StoryPageFragment fragment, Pair it) {
        updateStory(fragment, it);
    }

    public static void accessFinishRefresh(StoryPageFragment fragment, Boolean it) {
        finishRefresh(fragment, it);
    }

    public static void accessUpdateCount(StoryPageFragment fragment, Integer it) {
        updateCount(fragment, it);
    }

    public static void accessOnItemChildClick(StoryPageFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        onItemChildClick(fragment, adapter, view, position);
    }

    public static void accessLoadFirstPage(StoryPageFragment fragment) {
        loadFirstPage(fragment);
    }

    /**
     * Every caller goes through the lazy delegate, so the view model is created on first use, not
     * at construction.
     */
    private final StoryPageViewModel getViewModel() {
        return (StoryPageViewModel) viewModelDelegate.getValue();
    }

    /**
     * Restarts the list from page 1, as a refresh does.
     */
    private static final void loadFirstPage(StoryPageFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().loadPage(1);
        return;
    }

    /**
     * Stops the refresh spinner whatever the Boolean holds; its value is not read.
     */
    private static final void finishRefresh(StoryPageFragment fragment, Boolean it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getBinding().refreshLayout.setRefreshing(false);
        return;
    }

    @Override
    public void lazyLoad() {
        // The initial load also starts at page 1.
        getViewModel().loadPage(1);
    }

    public static final class Companion {}
}
