/*
 * Turns LiveData emissions into UI updates for several screens: the constructor fixes a kind and a
 * target, and onChanged switches on kind, casting both the target and the emitted value to the
 * types that branch expects. Most branches update views directly (refresh spinners, titles, tab
 * labels, a sort label) or pass the value to a static helper on the target. The kind 6 branch sets
 * up the reading page: it picks a page loader, attaches the popup listeners and starts
 * chapter-list loading on the IO dispatcher. If kind and target don't match, the first cast throws
 * a ClassCastException.
 */
package app.category;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.db.entity.BookShelf;
import app.image.CountFormatter;
import app.read.page.LocalTextPageLoader;
import app.read.page.PageLoaderNet;
import app.read.time.InitChapterListCoroutineKt;
import app.read.time.LongPressCopyListener;
import app.read.time.MarginSettingListener;
import app.read.time.OtherSettingListener;
import app.read.time.ReadPageCallback;
import app.read.time.ReadMenuListener;
import app.util.Results;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.FragmentCommonListBinding;
import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.databinding.ActivityUserHomePageBinding;
import com.cyvato.kbreader.databinding.HeaderSubjectDetailBinding;
import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity;
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.main.mine.MineFragment;
import com.cyvato.kbreader.ui.main.store.StorePageFragment;
import com.cyvato.kbreader.ui.main.story.StoryPageFragment;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.ReadViewModel;
import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.page.PageView;
import com.cyvato.kbreader.ui.read.read_menu.ChapterListView;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageFragment;
import com.cyvato.kbreader.ui.user.message.UserMessagePageFragment;
import com.cyvato.kbreader.ui.user.shelf.UserShelfActivity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import readaloud.ReadAloudControl;

/* Shared LiveData observer; kind selects which screen's handler runs. */
public final class ChangeObserver implements Observer<Object> {
    /**
     * Chooses the branch in onChanged and is fixed at construction; 0 to 10 each have their own
     * branch, and any other value runs the default branch.
     */
    public final int kind;
    /**
     * The receiver of the update; its runtime type must be the one the kind's branch casts to, for
     * example a SubjectDetailActivity for kind 0.
     */
    public final Object target;

    /**
     * The emitted value's type depends on kind: Result for 0, 4 and 6, Pair for 1 and 5,
     * Boolean for 3, 7 and 10, Integer for 8 and 9.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    SubjectDetailActivity activity = (SubjectDetailActivity) this.target;
                    Result result = (Result) obj;
                    ((ActivityCommonListBinding) activity.getBinding()).refreshLayout.setRefreshing(false);
                    Object value = Results.getOrNull(result);
                    if (!Results.isFailure(result)) {
                        HeaderSubjectDetailBinding headerBinding = activity.headerBinding;
                        // headerBinding is set later in the activity's life; reading it before
                        // then throws rather than giving null, and the throw null below is never
                        // reached because that call always throws.
                        if (headerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                            throw null;
                        }
                        headerBinding.title.setText((CharSequence) value);
                    }
                    return;
                }
            case 1:
                {
                    BookCommentActivity activity = (BookCommentActivity) this.target;
                    Pair pair = (Pair) obj;
                    Object found = null;
                    // A linear scan over the comments already loaded, stopping at the first match;
                    // a pair (12, 340) matches the comment whose bookId is 12 and whose id is 340.
                    Iterator<BookComment> iterator = activity.getViewModel().commentAdapter.getData().iterator();
                    while (iterator.hasNext()) {
                        BookComment comment = iterator.next();
                        if (comment.bookId == ((Number) pair.getFirst()).intValue()
                                && comment.id == ((Number) pair.getSecond()).intValue()) {
                            found = comment;
                            break;
                        }
                    }
                    // Reload from the first page only when the changed comment is in the list
                    if (found != null) {
                        activity.getViewModel().getBookComment(1);
                    }
                    return;
                }
            case 2:
                {
                    BookCommentDetailActivity activity = (BookCommentDetailActivity) this.target;
                    AppCompatDialog dialog = activity.replyDialog;
                    // replyDialog is null until a reply dialog exists, so the dismiss is skipped
                    // in that case.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            case 3:
                // Kinds 3, 4, 5, 9 and 10 only cast and forward the value to a static helper on
                // the target, which holds that screen's logic.
                MineFragment.onLoginStateChanged((MineFragment) this.target, (Boolean) obj);
                return;
            case 4:
                StorePageFragment.onStateChanged((StorePageFragment) this.target, (Result) obj);
                return;
            case 5:
                StoryPageFragment.accessUpdateStory((StoryPageFragment) this.target, (Pair) obj);
                return;
            case 6:
                {
                    ReadActivity activity = (ReadActivity) this.target;
                    Result result = (Result) obj;
                    // Only a successful result builds the reader; a failure falls to the else
                    // branch and only shows a message.
                    if (!Results.isFailure(result)) {
                        PageView pageView = ((ActivityReadBinding) activity.getBinding()).pageView;
                        BookShelf bookInfo = activity.getViewModel().getBookShelf();
                        ReadPageCallback callback = new ReadPageCallback(activity);
                        ReadAloudControl readAloudControl = activity.getViewModel().readAloudControl;
                        pageView.callback = activity;
                        pageView.statusBarHeight = UltimateBarX.getStatusBarHeight();
                        PageLoader pageLoader = pageView.pageLoader;
                        // A loader is created only when the PageView has none, so a later
                        // successful emission reuses the existing loader and keeps its state.
                        if (pageLoader == null) {
                            // A negative book id marks a local text book
                            if (bookInfo.id < 0) {
                                pageView.pageLoader = new LocalTextPageLoader(pageView, bookInfo, callback, readAloudControl);
                            } else {
                                pageView.pageLoader = new PageLoaderNet(pageView, bookInfo, callback, readAloudControl);
                            }
                            int viewWidth = pageView.viewWidth;
                            // prepareDisplay is skipped while both dimensions are still 0, that
                            // is, before the view has been measured.
                            if (viewWidth != 0 || pageView.viewHeight != 0) {
                                pageView.pageLoader.prepareDisplay(viewWidth, pageView.viewHeight);
                            }
                            pageLoader = pageView.pageLoader;
                        }
                        // The activity and the page view share the same loader instance from here
                        // on.
                        activity.pageLoader = pageLoader;
                        ActivityReadBinding binding = (ActivityReadBinding) activity.getBinding();
                        binding.interfacePopup.setListener(new ReadMenuListener(binding, activity));
                        binding.marginPopup.setListener(new MarginSettingListener(activity));
                        binding.otherSettingPop.setListener(new OtherSettingListener(activity));
                        binding.longPressPopup.setListener(new LongPressCopyListener(binding, activity));
                        // The default of -1 stands for "no chapter requested". The extra is
                        // removed straight after it is read, so a later success emission gets -1
                        // and does not jump back to the chapter first requested.
                        int chapterId = activity.getIntent().getIntExtra("chapter_id", -1);
                        activity.getIntent().removeExtra("chapter_id");
                        ReadViewModel viewModel = activity.getViewModel();
                        // The local copy is null-checked because pageLoader is a late-set
                        // property, and it is captured by the coroutine below.
                        PageLoader loader = activity.pageLoader;
                        if (loader == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
                            throw null;
                        }
                        // Chapter-list setup runs on the IO dispatcher inside viewModelScope, so
                        // it stays off the main thread and is cancelled when the view model is
                        // cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> InitChapterListCoroutineKt.initChapterList(viewModel, chapterId, loader, continuation));
                    } else {
                        Throwable error = Results.exceptionOrNull(result);
                        // The message is shown only when the failed result carries an exception.
                        if (error != null) {
                            ((ActivityReadBinding) activity.getBinding()).pageView.setMsg(error.getMessage());
                        }
                    }
                    return;
                }
            case 7:
                {
                    ChapterListView chapterListView = (ChapterListView) this.target;
                    // The Boolean is unboxed below, so a null emission would throw a
                    // NullPointerException.
                    Boolean isAsc = (Boolean) obj;
                    TextView sortText = chapterListView.binding.sortText;
                    // Shows one of two fixed labels, picked by whether the list is in ascending
                    // order.
                    sortText.setText(isAsc.booleanValue() ? "\u6b63\u5e8f" : "\u5012\u5e8f");
                    return;
                }
            case 8:
                {
                    UserHomepageActivity activity = (UserHomepageActivity) this.target;
                    Integer count = (Integer) obj;
                    // Only index 0 is replaced, so titles must hold at least one entry or set
                    // throws IndexOutOfBoundsException.
                    ArrayList tabTitles = activity.titles;
                    String commentTip = activity.commentTip;
                    if (commentTip == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentTip");
                        throw null;
                    }
                    tabTitles.set(0, CountFormatter.titleWithUnit(count, commentTip, ""));
                    ((ActivityUserHomePageBinding) activity.getBinding()).indicator.getNavigator().notifyDataSetChanged();
                    return;
                }
            case 9:
                UserHomepageFragment.onArticleStoryDeleted((UserHomepageFragment) this.target, (Integer) obj);
                return;
            case 10:
                UserMessagePageFragment.stopRefreshingForLikes((UserMessagePageFragment) this.target, (Boolean) obj);
                return;
            default:
                {
                    // Any kind outside 0 to 10 lands here and only stops the shelf screen's
                    // refresh spinner.
                    BaseActivity activity = (UserShelfActivity) this.target;
                    ((ActivityCommonListBinding) activity.getBinding()).refreshLayout.setRefreshing(false);
                    return;
                }
        }
    }

    /**
     * Takes the target first and the kind second; neither is checked here, so a wrong pairing only
     * fails when a value is emitted.
     */
    public ChangeObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
