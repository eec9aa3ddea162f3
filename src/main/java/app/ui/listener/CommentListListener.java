package app.ui.listener;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.paging.PagingDataAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.login.LoginManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.data.SubjectItem;
import com.cyvato.kbreader.ui.adapter.CategorySubjectAdapter;
import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity;
import com.cyvato.kbreader.ui.book.chapter.ChapterActivity;
import com.cyvato.kbreader.ui.book.comment.BaseBookCommentViewModel;
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.ranking.RankingActivity;
import com.cyvato.kbreader.ui.book.search.SearchActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each method casts owner to the type that method expects, so owner must match the callback
 * actually wired up; a mismatch throws ClassCastException.
 */
public final class CommentListListener implements OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener, Toolbar.OnMenuItemClickListener {

    public final int kind;

    public final Object owner;

    public CommentListListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;

    }

    /*
     * Left out of the build: the three members below serve ExoPlayer interfaces (ExtractorsFactory
     * over the subtitle extractors of DefaultMediaSourceFactory, a ListenerSet event over
     * PlaybackInfo) whose types ExoPlayer keeps package-private; no screen builds this listener
     * for them. They were written against:
     *
import android.net.Uri;
import java.util.Map;

import l7.q_2;

import o5.g0_2;
import o5.g1_2;
import o5.i1_2;
import o5.m0_2;

import o6.n_2;

import t5.h_2;
import t5.l_2;

import y6.i_2;

public final class CommentListListener implements l3.e_2,
        SwipeRefreshLayout.OnRefreshListener,
        l3.c_2, Toolbar.OnMenuItemClickListener,
        q_2.a_2, l_2 {

    @Override
    public final h_2[] a(Uri uri, Map map) {
        switch (this.kind) {
            default:
                return createSources();
        }
    }

    public h_2[] createSources() {
        h_2[] extractors = new h_2[1];
        // Owner must be an m0_2; which extractor is built depends on the check made on it.
        extractors[0] = i_2.a.b((m0_2) this.owner) ? new y6.j_2(i_2.a.a((m0_2) this.owner), (m0_2) this.owner) : new n_2.b_2((m0_2) this.owner);
        return extractors;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            default:
                int ignored = g0_2.H;
                ((i1_2.b_2) object).onPlayerError(((g1_2) this.owner).f);
                return;
        }
    }
     */

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        BookCommentActivity this$0 = ((BookCommentActivity) this.owner);
        int zero = this$0.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");

        BookComment bookComment = null;
        Object item = adapter.getItemOrNull(position);
        if (item instanceof BookComment) {

            bookComment = (BookComment) item;
        }

        if (bookComment != null) {
            switch (view.getId()) {
                // Praising needs a login; a logged-out user is sent to the login screen instead.
                case R.id.tvReplyCountMax:

                    LoginManager loginManager = LoginManager.instance;
                    if (loginManager.isLoggedIn()) {

                        // isPraise 0 praises and 1 withdraws; any other value does nothing.
                        switch (bookComment.isPraise) {
                            case 0:
                                this$0.getViewModel().praiseBookComment(bookComment.id, position);
                                break;
                            case 1:

                                this$0.getViewModel().cancelPraiseBookComment(bookComment.id, position);
                                break;
                        }
                    } else {
                        this$0.startActivity(new Intent(this$0, LoginActivity.class));
                    }
                    break;

                case R.id.tvReplyCount:

                    this$0.showCommentDialog(bookComment);
                    break;

                case R.id.ivMore:
                    BaseBookCommentViewModel viewModel = this$0.getViewModel();
                    LayoutInflater layoutInflater = this$0.getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                    // The last argument tells the dialog whether the comment belongs to the
                    // current user.
                    viewModel.showMoreDialog(this$0, layoutInflater, bookComment.id, position, LoginManager.instance.isSameUser(bookComment.userId));

                    break;

                case R.id.clCommentItem:

                    Intent intent = new Intent(this$0, BookCommentDetailActivity.class);
                    intent.putExtra("book_comment", bookComment);
                    // The detail screen opens for viewing, with editing off.
                    intent.putExtra("is_show_edit", false);
                    this$0.startActivity(intent);
                    break;

                case R.id.ivAvatar:

                    int userId = bookComment.userId;
                    Intent intent1 = new Intent(this$0, UserHomepageActivity.class);
                    intent1.putExtra("user_id", userId);
                    // A user id of 0 goes through launchIfLoggedIn, so opening it depends on login
                    // state; other ids open directly.
                    if (userId == 0) {
                        LoginManager loginManager1 = LoginManager.instance;
                        loginManager1.launchIfLoggedIn(this$0, intent1);
                    } else {
                        this$0.startActivity(intent1);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        CategorySubjectAdapter this$0 = (CategorySubjectAdapter) this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // Position indexes the adapter's getData() list directly, so it must be within that list.
        SubjectDetailActivity.Launcher.start(this$0.getContext(), (SubjectItem) this$0.getData().get(position));
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        RankingActivity this$0 = (RankingActivity) this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0, SearchActivity.class));
        // Returning true marks the menu click as consumed; every item opens search.
        return true;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 1:
                {
                    ChapterActivity this$0 = (ChapterActivity) this.owner;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    PagingDataAdapter chapterPagingAdapter = this$0.chapterPagingAdapter;
                    // The adapter is set up later, so using it before then throws through
                    // throwUninitializedPropertyAccessException.
                    if (chapterPagingAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chapterPagingAdapter");
                        throw null;
                    }
                    chapterPagingAdapter.refresh();
                    return;
                }
            default:
                BookCommentDetailActivity this$0 = (BookCommentDetailActivity) this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Pull to refresh reloads replies starting from page 1.
                this$0.getViewModel().getBookCommentReply(1);
                return;
        }
    }
}
