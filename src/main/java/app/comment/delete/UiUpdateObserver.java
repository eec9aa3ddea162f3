/*
 * Applies LiveData emissions to one screen, picking the screen and the meaning of the value by the
 * integer type given at construction. Codes 0 to 8 cover reply counts, history refresh, profile
 * info, story counts, chapter-load results in the reader, read-aloud chapter titles, account
 * settings rows, homepage article counts, and story praise data. Any other code ends the replies
 * refresh on the message page. Code 4 is the longest branch. On success it refreshes the chapter
 * panel, the read-aloud fragment, the progress slider and the page loader in that order; on
 * failure it shows the error on the page view. Target and value are cast per branch, so each code
 * must be paired with its screen and value type.
 */
package app.comment.delete;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.databinding.ActivityUserHomePageBinding;
import com.cyvato.kbreader.databinding.ViewCommentReplyBinding;
import com.cyvato.kbreader.databinding.ViewReadChapterBinding;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.history.HistoryActivity;
import com.cyvato.kbreader.ui.main.mine.MineFragment;
import com.cyvato.kbreader.ui.main.story.StoryPageFragment;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudFragment;
import com.cyvato.kbreader.ui.read.read_menu.ChapterListView;
import com.cyvato.kbreader.ui.user.account.UserAccountActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageFragment;
import com.cyvato.kbreader.ui.user.message.UserMessagePageFragment;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import app.db.entity.BookChapter;
import app.db.entity.BookShelf;
import app.model2.Item;
import app.model2.SettingMenuItem;
import app.model2.UserInfo;
import app.util.Results;
import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import app.image.CountFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class UiUpdateObserver implements Observer {
    public final int type;
    /**
     * Held as Object and cast inside onChanged, so a wrong pairing only fails when a value
     * arrives.
     */
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BookCommentDetailActivity bookCommentDetailActivity = (BookCommentDetailActivity) this.target;
                Integer count = (Integer) obj;
                Intrinsics.checkNotNullParameter(bookCommentDetailActivity, "this$0");
                // commentReplyBinding must already be assigned, or this throws before any text
                // changes.
                ViewCommentReplyBinding viewCommentReplyBinding = bookCommentDetailActivity.commentReplyBinding;
                if (viewCommentReplyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commentReplyBinding");
                    throw null;
                }
                TextView textView = viewCommentReplyBinding.replyText;
                // A null count throws here, before it is unboxed for formatting.
                Intrinsics.checkNotNullExpressionValue(count, "it");
                textView.setText(CountFormatter.formatCount("回复", count.intValue(), 2));
                return;
            case 1:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                Boolean isRefreshing = (Boolean) obj;
                // Any emitted value, true or false, ends the pull-to-refresh animation on the
                // history list.
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                ((ActivityCommonListBinding) historyActivity.getBinding()).refreshLayout.setRefreshing(false);
                return;
            case 2:
                // Codes 2, 3, 5, 8 and the default forward the target and the raw value to a
                // static helper on the screen class. This observer only casts and passes them on.
                MineFragment.bindUserInfo((MineFragment) this.target, (UserInfo) obj);
                return;
            case 3:
                StoryPageFragment.accessUpdateCount((StoryPageFragment) this.target, (Integer) obj);
                return;
            case 4:
                ReadActivity readActivity = (ReadActivity) this.target;
                Result result = (Result) obj;
                Intrinsics.checkNotNullParameter(readActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // On success, the shelf entry and chapter list are read back from the view model
                // and pushed into the views below.
                if (!Results.isFailure(result)) {
                    BookShelf bookShelf = readActivity.getViewModel().getBookShelf();
                    ChapterListView chapterListView = ((ActivityReadBinding) readActivity.getBinding()).chapterList;
                    Item item = bookShelf.bookInfo;
                    // The book name is null when the shelf entry has no bookInfo. lastChapName
                    // must be non-null, or the check below throws.
                    String name = item != null ? item.getName() : null;
                    String lastChapName = bookShelf.lastChapName;
                    Intrinsics.checkNotNullParameter(lastChapName, "lastChapter");
                    ViewReadChapterBinding viewReadChapterBinding = chapterListView.binding;
                    viewReadChapterBinding.tvBookName.setText(name);
                    viewReadChapterBinding.secondText.setText("最新章节：" + lastChapName);
                    ((ActivityReadBinding) readActivity.getBinding()).chapterList.setChapterList(readActivity.getViewModel().getBookList());
                    // After the chapter list is given to the panel, a read-aloud fragment attached
                    // under the tag read_aloud is told to reset its chapter. An absent fragment,
                    // or one of another type, is skipped.
                    Fragment findFragmentByTag = readActivity.getSupportFragmentManager().findFragmentByTag("read_aloud");
                    if (!(findFragmentByTag instanceof ReadAloudFragment)) {
                        findFragmentByTag = null;
                    }
                    ReadAloudFragment readAloudFragment = (ReadAloudFragment) findFragmentByTag;
                    if (readAloudFragment != null) {
                        readAloudFragment.resetChapter();
                    }
                    Slider slider = ((ActivityReadBinding) readActivity.getBinding()).bottomMenu.slider;
                    List<BookChapter> chapters = readActivity.getViewModel().getBookList();
                    // The chapter count becomes the slider's upper end. It is 0 when the view
                    // model has no list.
                    float size = chapters != null ? chapters.size() : 0.0f;
                    // The slider position is readChap plus one, so readChap 4 gives 5.
                    float chapterValue = bookShelf.readChap + 1.0f;
                    slider.setValueFrom(1.0f);
                    // The upper end is at least 2, so the range never collapses. One chapter gives
                    // 1..2 with the slider disabled below, and no chapters gives the same range.
                    slider.setValueTo(Math.max(size, 2.0f));
                    boolean inRange = false;
                    // A position outside 1..size falls back to 1. For example, readChap 9 with 6
                    // chapters gives 10, which is out of range, so the slider shows 1.
                    if (1.0f <= chapterValue && chapterValue <= size) {
                        inRange = true;
                    }
                    if (!inRange) {
                        chapterValue = 1.0f;
                    }
                    slider.setValue(chapterValue);
                    // The slider is only enabled when there are at least two chapters to move
                    // between.
                    slider.setEnabled(size > 1.0f);
                    PageLoader pageLoader = readActivity.pageLoader;
                    // The page loader may not exist yet. When it does, it is asked to prepare now
                    // that the chapters are in place.
                    if (pageLoader != null) {
                        pageLoader.onPrepare();
                        return;
                    }
                    return;
                }
                // On failure, read-aloud is dismissed first. Then the error message, if there is
                // an exception, is put on the page view.
                readActivity.dismissReadAloud();
                Throwable error = Results.exceptionOrNull(result);
                if (error != null) {
                    ((ActivityReadBinding) readActivity.getBinding()).pageView.setMsg(error.getMessage());
                    return;
                }
                return;
            case 5:
                ReadAloudFragment.onChapterTitleChanged((ReadAloudFragment) this.target, (String) obj);
                return;
            case 6:
                UserAccountActivity userAccountActivity = (UserAccountActivity) this.target;
                UserInfo userInfo = (UserInfo) obj;
                Intrinsics.checkNotNullParameter(userAccountActivity, "this$0");
                // A null user info leaves every settings row untouched.
                if (userInfo != null) {
                    BaseQuickAdapter baseQuickAdapter = userAccountActivity.settingMenuAdapter;
                    if (baseQuickAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                        throw null;
                    }
                    // Searches linearly for the first row whose title resource is the phone
                    // string. The index ends at -1 when no row matches.
                    Iterator iterator = baseQuickAdapter.getData().iterator();
                    int phoneIndex = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            phoneIndex = -1;
                            break;
                        } else if (((SettingMenuItem) iterator.next()).title == R.string.phone) {
                            break;
                        } else {
                            phoneIndex++;
                        }
                    }
                    BaseQuickAdapter baseQuickAdapter2 = userAccountActivity.settingMenuAdapter;
                    if (baseQuickAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                        throw null;
                    }
                    // getOrNull turns an index of -1 into null, so a missing phone row is skipped
                    // instead of throwing.
                    SettingMenuItem settingMenuItem = (SettingMenuItem) CollectionsKt.getOrNull(baseQuickAdapter2.getData(), phoneIndex);
                    String notBound = "未绑定";
                    if (settingMenuItem != null) {
                        String phone = userInfo.phone;
                        // A null or empty phone shows the not-bound text. Otherwise the first
                        // 11-digit run is masked, so 12345678901 becomes 123****8901, and a phone
                        // with no such run is shown unchanged.
                        if (phone == null || phone.length() == 0) {
                            settingMenuItem.desc = notBound;
                        } else {
                            // Masks the middle four digits of the phone number
                            settingMenuItem.desc = Pattern.compile("(\\d{3})\\d{4}(\\d{4})").matcher(phone).replaceAll("$1****$2");
                        }
                        BaseQuickAdapter baseQuickAdapter3 = userAccountActivity.settingMenuAdapter;
                        if (baseQuickAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                            throw null;
                        }
                        // Only the changed row is redrawn, at the index found above.
                        baseQuickAdapter3.notifyItemChanged(phoneIndex);
                    }
                    BaseQuickAdapter baseQuickAdapter4 = userAccountActivity.settingMenuAdapter;
                    if (baseQuickAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                        throw null;
                    }
                    // Same search as for the phone row, this time for the row titled with the
                    // wechat string resource.
                    Iterator wechatIterator = baseQuickAdapter4.getData().iterator();
                    int wechatIndex = 0;
                    while (true) {
                        if (!wechatIterator.hasNext()) {
                            wechatIndex = -1;
                            break;
                        } else if (((SettingMenuItem) wechatIterator.next()).title == R.string.wechat) {
                            break;
                        } else {
                            wechatIndex++;
                        }
                    }
                    BaseQuickAdapter baseQuickAdapter5 = userAccountActivity.settingMenuAdapter;
                    if (baseQuickAdapter5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                        throw null;
                    }
                    SettingMenuItem settingMenuItem2 = (SettingMenuItem) CollectionsKt.getOrNull(baseQuickAdapter5.getData(), wechatIndex);
                    if (settingMenuItem2 != null) {
                        // Only isBindWechat == 1 counts as bound; any other value shows the
                        // not-bound text.
                        settingMenuItem2.desc = userInfo.isBindWechat == 1 ? "已绑定" : notBound;
                        BaseQuickAdapter baseQuickAdapter6 = userAccountActivity.settingMenuAdapter;
                        if (baseQuickAdapter6 != null) {
                            // Redraws only the wechat row. If that row is missing, the method
                            // returns without any redraw.
                            baseQuickAdapter6.notifyItemChanged(wechatIndex);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 7:
                UserHomepageActivity userHomepageActivity = (UserHomepageActivity) this.target;
                Integer articleCount = (Integer) obj;
                Intrinsics.checkNotNullParameter(userHomepageActivity, "this$0");
                // Index 1 of titles holds the article tab label, so the list needs at least two
                // entries.
                ArrayList<String> titles = userHomepageActivity.titles;
                String articleTip = userHomepageActivity.articleTip;
                if (articleTip != null) {
                    // A missing articleTip throws in the else branch. The navigator is then
                    // notified so the indicator shows the changed label.
                    titles.set(1, CountFormatter.formatTip(articleCount, articleTip, ""));
                    ((ActivityUserHomePageBinding) userHomepageActivity.getBinding()).magicIndicator.getNavigator().notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("articleTip");
                    throw null;
                }
            case 8:
                UserHomepageFragment.onStoryPraiseCountChanged((UserHomepageFragment) this.target, (Pair) obj);
                return;
            default:
                // Every code from 9 upward lands here, not only 9.
                UserMessagePageFragment.stopRefreshingForReplies((UserMessagePageFragment) this.target, (Boolean) obj);
                return;
        }
    }

    public UiUpdateObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
