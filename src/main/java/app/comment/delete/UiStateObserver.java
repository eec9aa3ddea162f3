/*
 * Observes LiveData for six target types through one class, with the constructor's kind selecting
 * a branch in onChanged and the target and value cast to that branch's types. Branches write
 * comment and shelf counts into headers, reload a book's detail on a background coroutine when one
 * of its shown comments changes, forward refresh and essay-load results to fragments, and fill the
 * four-slot shelf preview on a user homepage from a network response. Kinds 0 to 4 are explicit;
 * any other value is treated as the user shelf screen's observer.
 */
package app.comment.delete;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.databinding.ActivityUserHomePageBinding;
import com.cyvato.kbreader.databinding.HeaderCommentDetailBinding;
import com.cyvato.kbreader.databinding.HeaderUserShelfBinding;
import com.cyvato.kbreader.databinding.ItemStoreListFourBookBinding;
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailViewModel;
import com.cyvato.kbreader.ui.main.story.StoryPageFragment;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageFragment;
import com.cyvato.kbreader.ui.user.shelf.UserShelfActivity;
import com.google.android.material.imageview.ShapeableImageView;

import app.image.CountFormatter;
import app.image.ImageLoadKt;
import app.model2.Item;
import app.model2.ListData;
import app.network.adapter.NetworkResponse;
import clicklisteners.BookDetailCoroutine;
import clicklisteners.ClickHandler;
import clicklisteners.ClickListener;
import listeners.CoverClickListener;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Iterator;

public final class UiStateObserver implements Observer {
    /**
     * Fixed at construction; a kind that does not match the target's type fails with
     * ClassCastException when a value arrives.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0: {
                BookCommentActivity activity = (BookCommentActivity) this.target;
                Integer count = (Integer) t;
                // The header binding is used without a null check here, so it must be set before
                // the first value is emitted.
                HeaderCommentDetailBinding headerBinding = activity.headerBinding;
                TextView commentCount = headerBinding.commentScoreText;
                commentCount.setText(CountFormatter.commentCountTitle$default(null, count.intValue(), 3));
                break;
            }
            case 1: {
                BookDetailActivity activity = (BookDetailActivity) this.target;
                Pair pair = (Pair) t;
                BookComment found = null;
                Iterator<BookComment> iterator = activity.getViewModel().commentAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    BookComment comment = iterator.next();
                    // Same match as the story screen's observer: pair.first against bookId and
                    // pair.second against the comment id, stopping at the first hit.
                    if (comment.bookId == ((Number) pair.getFirst()).intValue()
                            && comment.id == ((Number) pair.getSecond()).intValue()) {
                        found = comment;
                        break;
                    }
                }
                if (found != null) {
                    BookDetailViewModel model = activity.getViewModel();
                    Item bookInfo = activity.bookInfo;
                    // The reload uses the id of the book shown on the screen, not the id carried
                    // in the pair.
                    int id = bookInfo.getId();
                    // The detail reload runs on the IO dispatcher in the view model's scope and is
                    // scheduled straight away; clearing the view model cancels it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> new BookDetailCoroutine(id, model).run(continuation));
                }
                break;
            }
            case 2:
                StoryPageFragment.accessFinishRefresh((StoryPageFragment) this.target, (Boolean) t);
                break;
            case 3: {
                UserHomepageActivity activity = (UserHomepageActivity) this.target;
                NetworkResponse response = (NetworkResponse) t;
                ListData shelf = (ListData) response.getData();
                // A response with no data changes nothing on the screen.
                if (shelf != null) {
                    // An empty shelf shows nickNameText and hides the book container instead of
                    // filling any slot.
                    if (shelf.list.isEmpty()) {
                        ((ActivityUserHomePageBinding) activity.getBinding()).nickNameText.setVisibility(View.VISIBLE);
                        ((ActivityUserHomePageBinding) activity.getBinding()).bookList.storeBookContainer
                                .setVisibility(View.GONE);
                    } else {
                        TextView shelfCount = ((ActivityUserHomePageBinding) activity.getBinding()).shelfCount;
                        shelfCount.setText(CountFormatter.titleWithUnit(shelf.count, activity.shelfTip, "\u672c"));
                        // The reported total can exceed what the list holds; for example a count
                        // of 10 with 4 listed items makes followCountText visible, while equal
                        // values leave its visibility as it was.
                        if (shelf.count != shelf.list.size()) {
                            ((ActivityUserHomePageBinding) activity.getBinding()).followCountText.setVisibility(View.VISIBLE);
                        }
                        ((ActivityUserHomePageBinding) activity.getBinding()).nickNameText.setVisibility(View.GONE);
                        ItemStoreListFourBookBinding books = ((ActivityUserHomePageBinding) activity.getBinding()).bookList;
                        books.storeBookContainer.setVisibility(View.VISIBLE);
                        Iterator iterator = shelf.list.iterator();
                        int index = 0;
                        // Fill at most the four book slots of the shelf preview
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            // The negative-index check only trips if the counter overflows past
                            // Integer.MAX_VALUE, and then throws.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Item item = (Item) next;
                            // Items after the fourth still go through the loop but match no slot;
                            // with only two items, slots 3 and 4 keep whatever they already
                            // showed.
                            if (index == 0) {
                                ShapeableImageView cover = books.ivStoreBookCover1;
                                ImageLoadKt.loadImageToView(cover, item.getDesc());
                                // The tag icon is shown only for items whose sort value is 1.
                                books.ivStoreBookTag1.setVisibility(item.getSort() == 1 ? View.VISIBLE : View.GONE);
                                books.tvStoreBookName1.setText(item.getName());
                                // Each slot's click listener gets kind 4 together with the
                                // activity and that slot's item; the first slot uses a
                                // CoverClickListener, the fourth a ClickHandler and the other two
                                // a ClickListener.
                                books.layoutStoreBook1.setOnClickListener(new CoverClickListener(4, activity, item));
                            } else if (index == 1) {
                                ShapeableImageView cover = books.ivStoreBookCover2;
                                ImageLoadKt.loadImageToView(cover, item.getDesc());
                                books.ivStoreBookTag2.setVisibility(item.getSort() == 1 ? View.VISIBLE : View.GONE);
                                books.tvStoreBookName2.setText(item.getName());
                                books.layoutStoreBook2.setOnClickListener(new ClickListener(4, activity, item));
                            } else if (index == 2) {
                                ShapeableImageView cover = books.ivStoreBookCover3;
                                ImageLoadKt.loadImageToView(cover, item.getDesc());
                                books.ivStoreBookTag3.setVisibility(item.getSort() == 1 ? View.VISIBLE : View.GONE);
                                books.tvStoreBookName3.setText(item.getName());
                                books.layoutStoreBook3.setOnClickListener(new ClickListener(4, activity, item));
                            } else if (index == 3) {
                                ShapeableImageView cover = books.ivStoreBookCover4;
                                ImageLoadKt.loadImageToView(cover, item.getDesc());
                                books.ivStoreBookTag4.setVisibility(item.getSort() == 1 ? View.VISIBLE : View.GONE);
                                books.tvStoreBookName4.setText(item.getName());
                                books.layoutStoreBook4.setOnClickListener(new ClickHandler(4, activity, item));
                            }
                            // The index advances only after the slot is filled, so the first item
                            // goes to slot 1.
                            index = nextIndex;
                        }
                    }
                }
                break;
            }
            case 4:
                UserHomepageFragment.onEssayLoadEnd((UserHomepageFragment) this.target, (Boolean) t);
                break;
            // Any kind outside 0 to 4 lands here, so the target must be a UserShelfActivity whose
            // header binding is already set.
            default: {
                UserShelfActivity activity = (UserShelfActivity) this.target;
                Integer count = (Integer) t;
                HeaderUserShelfBinding headerBinding = activity.headerBinding;
                TextView shelfCount = headerBinding.shelfCount;
                String shelfTip = activity.shelfTip;
                // Same count formatting as the homepage shelf count, using this screen's shelfTip
                // as the title.
                shelfCount.setText(CountFormatter.titleWithUnit(count.intValue(), shelfTip, "\u672c"));
                break;
            }
        }
    }

    /**
     * Target comes first and kind second, in that order.
     */
    public UiStateObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
