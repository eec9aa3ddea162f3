package app.chapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.paging.PagingDataAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.data.SubjectItem;
import com.cyvato.kbreader.databinding.ActivityChapterBinding;
import com.cyvato.kbreader.ui.book.chapter.ChapterActivity;
import com.cyvato.kbreader.ui.book.chapter.ChapterViewModel;
import com.cyvato.kbreader.ui.book.comment.BaseBookCommentViewModel;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.login.LoginActivity;

import app.login.LoginManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class implements several callbacks; each method assumes target has the type that callback
 * needs.
 */
public final class EventDispatcher implements Toolbar.OnMenuItemClickListener, OnItemClickListener, OnItemChildClickListener {
    // Selects which handler this instance performs on the target.
    public final int kind;
    public final Object target;

    public EventDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /*
     * Left out of the build: the member below serves ExoPlayer's BinarySearchSeeker
     * .SeekTimestampConverter (over FlacStreamMetadata), an interface ExoPlayer keeps protected;
     * no screen builds this dispatcher for it. It was written against:
     *
import common.MathUtils;

import seek.SearchSeeker;
import seek.StreamMetadata;

    @Override
    public final long toTargetTime(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        // The product timeUs * sampleRate is computed in long before dividing, so a fraction of a
        // second still gives a sample index.
        return MathUtils.constrain((timeUs * metadata.sampleRate) / 1000000L, 0L, metadata.totalSamples - 1L);
    }
     */

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SubjectDetailActivity.Launcher.start(baseQuickAdapter.getContext(), (SubjectItem) baseQuickAdapter.getData().get(i));
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BookComment comment;
        BookCommentDetailActivity bookCommentDetailActivity = (BookCommentDetailActivity) this.target;
        Intrinsics.checkNotNullParameter(bookCommentDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        // A non-comment item, or a missing one, makes the click a no-op.
        Object item = baseQuickAdapter.getItemOrNull(i);
        if (item instanceof BookComment) {
            comment = (BookComment) item;
        } else {
            comment = null;
        }
        if (comment != null) {
            switch (view.getId()) {
                case R.id.clCommentItem:
                case R.id.tvReplyCount:
                    bookCommentDetailActivity.showReplyDialog(comment);
                    return;
                // The more button opens the options dialog for this list position.
                case R.id.ivMore:
                    BaseBookCommentViewModel viewModel = bookCommentDetailActivity.getViewModel();
                    LayoutInflater layoutInflater = bookCommentDetailActivity.getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                    int commentId = comment.id;
                    viewModel.showMoreDialog(bookCommentDetailActivity, layoutInflater, commentId, i, LoginManager.isSameUser(comment.userId));
                    return;
                // Praise toggles on isPraise: 0 praises, 1 cancels, any other value does nothing;
                // without a login it opens the login screen.
                case R.id.tvReplyCountMax:
                    if (LoginManager.isLoggedIn()) {
                        int isPraise = comment.isPraise;
                        if (isPraise == 0) {
                            bookCommentDetailActivity.getViewModel().praiseBookComment(comment.id, i);
                            return;
                        } else if (isPraise == 1) {
                            bookCommentDetailActivity.getViewModel().cancelPraiseBookComment(comment.id, i);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        bookCommentDetailActivity.startActivity(new Intent(bookCommentDetailActivity, LoginActivity.class));
                        return;
                    }
                case R.id.ivAvatar:
                    int userId = comment.userId;
                    Intent intent = new Intent(bookCommentDetailActivity, UserHomepageActivity.class);
                    intent.putExtra("user_id", userId);
                    // User id 0 goes through the logged-in check before the homepage opens; any
                    // other id opens it at once.
                    if (userId == 0) {
                        LoginManager.launchIfLoggedIn(bookCommentDetailActivity, intent);
                        return;
                    } else {
                        bookCommentDetailActivity.startActivity(intent);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ChapterActivity chapterActivity = (ChapterActivity) this.target;
        Intrinsics.checkNotNullParameter(chapterActivity, "this$0");
        ChapterViewModel chapterViewModel = (ChapterViewModel) chapterActivity.viewModel.getValue();
        // Flipping the flag, rather than setting it, makes every tap a change observers see; a
        // null flag is left as is.
        Boolean value = chapterViewModel.forceRefresh.getValue();
        if (value != null) {
            chapterViewModel.forceRefresh.setValue(Boolean.valueOf(!value.booleanValue()));
        }
        ((ActivityChapterBinding) chapterActivity.getBinding()).refreshLayout.setRefreshing(true);
        PagingDataAdapter pagingDataAdapter = chapterActivity.chapterPagingAdapter;
        if (pagingDataAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chapterPagingAdapter");
            throw null;
        }
        // An unset adapter throws before the refresh; the spinner has already been turned on by
        // then.
        pagingDataAdapter.refresh();
        return true;
    }

    /*
     * Left out of the build: the two members below serve a Material accessibility command
     * (BottomSheetDragHandleView) and an ExoPlayer ListenerSet event over PlaybackInfo, whose
     * targets those libraries keep private; no screen builds this dispatcher for them. They were
     * written against:
     *
import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import common.DialogHost;

import playback.PlaybackListener;

import player.PlaybackInfo;
import player.Player;
import player.PlayerImplementation;

public final class EventDispatcher implements Toolbar.OnMenuItemClickListener, OnMenuListener, OnItemClickListener, DialogHost.Event, SearchSeeker.TimestampConverter, AccessibilityViewCommand {

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 3 reports the playback error to the listener; every other kind sends a plain event.
        switch (this.kind) {
            case 3:
                {
                    PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
                    Player.EventListener listener = (Player.EventListener) obj;
                    int defaultValue = PlayerImplementation.DEFAULT_VALUE;
                    listener.onPlayerErrorChanged(playbackInfo.playbackError);
                    return;
                }
            default:
                ((PlaybackListener) obj).onEvent();
                return;
        }
    }
     */
}
