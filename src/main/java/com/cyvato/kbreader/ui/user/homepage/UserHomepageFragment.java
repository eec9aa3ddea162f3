/*
 * Shows one tab of a user's homepage as a pull-to-refresh list, chosen by the "position" argument:
 * 0 lists book comments, 1 articles and 2 essays. Its ViewModel comes from the activity's store,
 * so tabs in one activity share a single UserHomepageViewModel, and each tab uses its own adapter
 * in it. initView picks the adapter and tap handlers, lazyLoad requests page 1, and observer
 * subscribes to that tab's load-end flag and to bus events that delete, praise or change items.
 * Row taps open detail screens or confirm deletions that run as coroutines in the ViewModel's
 * scope.
 */
package com.cyvato.kbreader.ui.user.homepage;

import android.content.Context;
import android.content.DialogInterface;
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

import app.bus.LiveDataBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.base.BaseFragment;
import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.data.UserHomepageInfo;
import com.cyvato.kbreader.databinding.FragmentCommonListBinding;
import com.cyvato.kbreader.ui.adapter.StoryAdapter;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.widget.decoration.LinearDividerDecoration;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import user.homepage.coroutines.DeleteStoryContinuationKt;
import user.homepage.coroutines.DeleteUserCommentContinuationKt;

import app.db.entity.BookInfo;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.model2.UserComment;

import app.network.adapter.NetworkResponse;

import app.image.ColorUtils;
import app.image.WindowViewUtils;
import com.cyvato.kbreader.R;

public final class UserHomepageFragment extends BaseFragment<FragmentCommonListBinding> {

    public static final Companion Companion = new Companion();
    /**
     * The ViewModel is built on the first getValue call, and the three providers point that lookup
     * at the activity, so the fragment must be attached when getViewModel is first called.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserHomepageViewModel.class), new StoreProvider(this), new CreationExtrasProvider(this), new FactoryProvider(this));
    /**
     * Tab index: set only in initView and read by lazyLoad, observer and
     * onStoryPraiseCountChanged, which all act as tab 0 until initView has run.
     */
    private int position;

    public static final class Companion {
    }

    private final UserHomepageViewModel getViewModel() {
        return (UserHomepageViewModel) this.viewModelLazy.getValue();
    }

    @Override
    // com.cyvato.kbreader.base.BaseFragment
    public void initView(Bundle bundle) {
        Bundle arguments = getArguments();
        // A missing arguments bundle and a missing key both give 0, the comments tab.
        this.position = arguments != null ? arguments.getInt("position") : 0;
        FragmentCommonListBinding binding = getBinding();
        SwipeRefreshLayout swipeRefreshLayout = binding.refreshLayout;
        // Pull-to-refresh reruns lazyLoad, the same call as the first load.
        WindowViewUtils.setupSwipeRefresh(swipeRefreshLayout, () -> refreshListHandler(this));
        RecyclerView recyclerView = binding.recyclerView;
        // With no item animator, removed or updated rows change in place without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        Context context = recyclerView.getContext();
        recyclerView.addItemDecoration(new LinearDividerDecoration(ColorUtils.themeColor(context, com.cyvato.kbreader.R.attr.divider_cc), 0, 27));
        int i = this.position;
        // Only 0, 1 and 2 attach an adapter; any other position leaves the list with no adapter
        // and no tap handling.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // The handler gets recyclerView for its context and this for the ViewModel;
                    // the row position is the one at the moment of the tap.
                    getViewModel().getEssayAdapter().setOnItemChildClickListener((adapter, view, itemPosition) -> onEssayItemChildClick(recyclerView, this, adapter, view, itemPosition));
                    // Only the essay tab sets a grid listener, so only essays open the picture
                    // preview.
                    getViewModel().getEssayAdapter().setOnNineImageClickListener(new ImageClickListener(recyclerView));
                    recyclerView.setAdapter(getViewModel().getEssayAdapter());
                }
            } else {
                getViewModel().getArticleAdapter().setOnItemChildClickListener((adapter, view, itemPosition) -> onArticleItemChildClick(recyclerView, this, adapter, view, itemPosition));
                recyclerView.setAdapter(getViewModel().getArticleAdapter());
            }
        } else {
            getViewModel().getCommentAdapter().setOnItemChildClickListener((adapter, view, itemPosition) -> onCommentItemChildClick(this, recyclerView, adapter, view, itemPosition));
            recyclerView.setAdapter(getViewModel().getCommentAdapter());
        }
    }

    private static final void refreshListHandler(UserHomepageFragment fragment) {
        // A refresh therefore always restarts from page 1 of the current tab.
        fragment.lazyLoad();
    }

    private static final void onEssayItemChildClick(RecyclerView recyclerView, UserHomepageFragment fragment,
            BaseQuickAdapter adapter, View view, int position) {
        // getItemOrNull gives null for a position outside the data, and non-Story items are also
        // set to null, so such taps do nothing.
        Object item = adapter.getItemOrNull(position);
        Story story;
        if (item instanceof Story) {
            story = (Story) item;
        } else {
            story = null;
        }
        if (story != null) {
            switch (view.getId()) {
                // Body, praise text and reply text all open the story detail screen; this handler
                // does not toggle praise itself.
                case R.id.storyContentLayout:
                case R.id.praiseOrCancelText:
                case R.id.replyText: {
                    StoryDetailActivity.Companion.start(recyclerView.getContext(), story, false);
                    break;
                }
                // Deleting asks for confirmation first; the negative button has no listener, so
                // cancel only closes the dialog.
                case R.id.storyDeleteText: {
                    // story is assigned in two branches and so is not effectively final; this copy
                    // lets the dialog lambda capture it along with the row position.
                    Story target = story;
                    new MaterialAlertDialogBuilder(recyclerView.getContext())
                            .setTitle("\u662f\u5426\u5220\u9664\u6b64\u60f3\u6cd5\uff1f")
                            .setPositiveButton(R.string.dialog_confirm,
                                    (dialog, which) -> onDeleteEssayConfirmed(fragment, target, position, dialog, which))
                            .setNegativeButton(R.string.dialog_cancel, null).show();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private static final void onDeleteEssayConfirmed(UserHomepageFragment fragment, Story story, int position,
            DialogInterface dialog, int which) {
        UserHomepageViewModel viewModel = fragment.getViewModel();
        int id = story.id;
        // The delete runs in the ViewModel's scope on the IO dispatcher, so it outlives the dialog
        // but is cancelled when the ViewModel is cleared; false here is what separates it from the
        // article path, which passes true.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DeleteStoryContinuationKt.deleteStory(id, false, viewModel, position, continuation));
    }

    private static final void onCommentItemChildClick(UserHomepageFragment fragment, RecyclerView recyclerView,
            BaseQuickAdapter adapter, View view, int position) {
        // Same guard as for stories: out-of-range positions and non-UserComment items are ignored.
        Object item = adapter.getItemOrNull(position);
        UserComment comment;
        if (item instanceof UserComment) {
            comment = (UserComment) item;
        } else {
            comment = null;
        }
        if (comment != null) {
            switch (view.getId()) {
                case R.id.userCommentBookLayout: {
                    Context context = recyclerView.getContext();
                    // The book screen is opened from the id, VIP flag, cover and name the comment
                    // row already holds.
                    BookDetailActivity.Launcher.launch(context, new BookInfo(comment.bookId, comment.isVipOnly, comment.cover, comment.name), false);
                    break;
                }
                case R.id.userCommentLayout: {
                    // The comment detail needs the homepage owner's profile, so wait until it is loaded
                    NetworkResponse<UserHomepageInfo> value = fragment.getViewModel().homepageInfo.getValue();
                    // If the homepage response or its data is still null, the tap does nothing at
                    // all.
                    if (value != null) {
                        UserHomepageInfo info = value.getData();
                        if (info != null) {
                            Context context = recyclerView.getContext();
                            // The detail screen gets a BookComment built from this row plus the
                            // owner's avatar, nickname, gender and VIP flag; the eighth argument
                            // is passed as null.
                            BookComment bookComment = new BookComment(comment.commentId, comment.bookId, comment.userId,
                                    info.avatar, info.nickname, info.gender, info.isVip, null, comment.score,
                                    comment.content, comment.createDate, comment.praiseCount, comment.replyCount,
                                    comment.isPraised, comment.level, comment.rootId, comment.parentId);
                            if (context != null) {
                                Intent intent = new Intent(context, BookCommentDetailActivity.class);
                                intent.putExtra("book_comment", bookComment);
                                intent.putExtra("is_show_edit", false);
                                context.startActivity(intent);
                            }
                        }
                    }
                    break;
                }
                // Comment deletion is also confirmed first, and cancel only closes the dialog.
                case R.id.userCommentDelete: {
                    Context context = recyclerView.getContext();
                    UserComment target = comment;
                    new MaterialAlertDialogBuilder(context)
                            .setTitle("\u662f\u5426\u5220\u9664\u6b64\u6761\u8bc4\u8bba\uff1f")
                            .setPositiveButton(R.string.dialog_confirm,
                                    (dialog, which) -> onDeleteCommentConfirmed(fragment, target, position, dialog, which))
                            .setNegativeButton(R.string.dialog_cancel, null).show();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private static final void onDeleteCommentConfirmed(UserHomepageFragment fragment, UserComment comment,
            int position, DialogInterface dialog, int which) {
        UserHomepageViewModel viewModel = fragment.getViewModel();
        int id = comment.commentId;
        // Runs like the story deletes: ViewModel scope, IO dispatcher, with the comment id and the
        // tapped row position.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DeleteUserCommentContinuationKt.deleteUserComment(id, viewModel, position, continuation));
    }

    private static final void onArticleItemChildClick(RecyclerView recyclerView, UserHomepageFragment fragment,
            BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItemOrNull(position);
        Story story;
        if (item instanceof Story) {
            story = (Story) item;
        } else {
            story = null;
        }
        if (story != null) {
            switch (view.getId()) {
                // Same routing as the essay tab; only the dialog title and the flag passed on
                // delete differ.
                case R.id.storyContentLayout:
                case R.id.praiseOrCancelText:
                case R.id.replyText: {
                    StoryDetailActivity.Companion.start(recyclerView.getContext(), story, false);
                    break;
                }
                case R.id.storyDeleteText: {
                    Story target = story;
                    new MaterialAlertDialogBuilder(recyclerView.getContext())
                            .setTitle("\u662f\u5426\u5220\u9664\u6b64\u6545\u4e8b\uff1f")
                            .setPositiveButton(R.string.dialog_confirm,
                                    (dialog, which) -> onDeleteArticleConfirmed(fragment, target, position, dialog, which))
                            .setNegativeButton(R.string.dialog_cancel, null).show();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private static final void onDeleteArticleConfirmed(UserHomepageFragment fragment, Story story, int position,
            DialogInterface dialog, int which) {
        UserHomepageViewModel viewModel = fragment.getViewModel();
        int id = story.id;
        // Identical to onDeleteEssayConfirmed except that true is passed in place of false.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DeleteStoryContinuationKt.deleteStory(id, true, viewModel, position, continuation));
    }

    @Override
    // com.cyvato.kbreader.base.BaseFragment
    public void lazyLoad() {
        int position = this.position;
        // Each tab loads page 1: articles call getUserHomePageStory(0, 1), essays (1, 1) and
        // comments getUserHomepageComment(1); any other position loads nothing.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    getViewModel().getUserHomePageStory(1, 1);
                }
            } else {
                getViewModel().getUserHomePageStory(0, 1);
            }
        } else {
            getViewModel().getUserHomepageComment(1);
        }
    }

    @Override
    // com.cyvato.kbreader.base.BaseFragment
    public void observer() {
        int position = this.position;
        // The fragment itself is the lifecycle owner, so these observers stay until the fragment
        // is destroyed; each tab registers only its own set.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    getViewModel().essayLoadEnd.observe(this, value -> onEssayLoadEnd(this, value));
                    // The article and essay tabs both subscribe to "delete_story", so one event
                    // reaches both, and each hands the id to its own adapter.
                    LiveDataBus.getLiveData("delete_story").observe(this, value -> onEssayStoryDeleted(this, (Integer) value));
                    // Bus values are cast unchecked: "delete_story" must carry an Integer and
                    // "praise_or_cancel_story" a Pair, or the cast throws ClassCastException.
                    LiveDataBus.getLiveData("praise_or_cancel_story").observe(this, value -> onEssayStoryPraised(this, (Pair) value));
                }
            } else {
                getViewModel().articleLoadEnd.observe(this, value -> onArticleLoadEnd(this, value));
                LiveDataBus.getLiveData("delete_story").observe(this, value -> onArticleStoryDeleted(this, (Integer) value));
                LiveDataBus.getLiveData("praise_or_cancel_story").observe(this, value -> onArticleStoryPraised(this, (Pair) value));
            }
        } else {
            // The comments tab waits on commentRefreshing, and "refresh_comment" must carry a Pair
            // of numbers matched in onCommentChanged.
            getViewModel().commentRefreshing.observe(this, value -> onCommentLoadEnd(this, value));
            LiveDataBus.getLiveData("refresh_comment").observe(this, value -> onCommentChanged(this, (Pair) value));
        }
    }

    public static final void onCommentLoadEnd(UserHomepageFragment fragment, Boolean value) {
        // Any emitted value, true or false, stops the refresh spinner.
        fragment.getBinding().refreshLayout.setRefreshing(false);
    }

    // Reloads the comment list when the changed comment (book id, comment id) is one of the shown ones
    public static final void onCommentChanged(UserHomepageFragment fragment, Pair pair) {
        Iterator<UserComment> iterator = fragment.getViewModel().getCommentAdapter().getData().iterator();
        Object found;
        UserComment comment;
        // The loop stops at the first comment whose bookId and commentId both match; if the list
        // runs out, found stays null. Example: pair (12, 345) matches a row with bookId 12 and
        // commentId 345, while (12, 999) with no such row does nothing.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            comment = (UserComment) found;
        } while (!(comment.bookId == ((Number) pair.getFirst()).intValue()
                && comment.commentId == ((Number) pair.getSecond()).intValue()));
        if (found != null) {
            // The whole list reloads from page 1 rather than updating the single row.
            fragment.getViewModel().getUserHomepageComment(1);
        }
    }

    public static final void onArticleLoadEnd(UserHomepageFragment fragment, Boolean value) {
        fragment.getBinding().refreshLayout.setRefreshing(false);
    }

    public static final void onArticleStoryDeleted(UserHomepageFragment fragment, Integer value) {
        StoryAdapter adapter = fragment.getViewModel().getArticleAdapter();
        // The story id from the bus goes straight to the adapter's removeStory.
        adapter.removeStory(value);
    }

    private static final void onArticleStoryPraised(UserHomepageFragment fragment, Pair value) {
        StoryAdapter adapter = fragment.getViewModel().getArticleAdapter();
        // The Pair goes to the adapter unchanged, and updatePraise interprets it.
        adapter.updatePraise(value);
    }

    public static final void onEssayLoadEnd(UserHomepageFragment fragment, Boolean value) {
        fragment.getBinding().refreshLayout.setRefreshing(false);
    }

    public static final void onEssayStoryDeleted(UserHomepageFragment fragment, Integer value) {
        StoryAdapter adapter = fragment.getViewModel().getEssayAdapter();
        adapter.removeStory(value);
    }

    private static final void onEssayStoryPraised(UserHomepageFragment fragment, Pair value) {
        StoryAdapter adapter = fragment.getViewModel().getEssayAdapter();
        adapter.updatePraise(value);
    }

    /** The praise event under the name UiUpdateObserver calls; it goes to the handler of the matching tab. */
    public static void onStoryPraiseCountChanged(UserHomepageFragment fragment, Pair value) {
        // Only position 1 goes to the article adapter; 0, 2 and any other value reach the essay
        // adapter.
        if (fragment.position == 1) {
            onArticleStoryPraised(fragment, value);
        } else {
            onEssayStoryPraised(fragment, value);
        }
    }

    @Override
    public FragmentCommonListBinding initViewBinding(LayoutInflater inflater, ViewGroup group) {
        // The two-argument generated inflate does not attach the root view to group.
        return FragmentCommonListBinding.inflate(inflater, group);
    }

}
