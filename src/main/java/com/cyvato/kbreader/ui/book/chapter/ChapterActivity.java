/*
 * Shows a book's chapter list and opens the reader at a tapped chapter. The book comes from the
 * intent extra "book_info" and is kept in bookInfo. initData, onLateInit and onPostInit each
 * return early when bookInfo is null, and the view model factory reads it when the view model is
 * first built. initData wires a paging adapter into the list, together with a swipe-refresh layout
 * and a load-more footer whose retry goes back to the same adapter. onLateInit subscribes to the
 * view model's live data, and onPostInit asks the adapter to refresh.
 */
package com.cyvato.kbreader.ui.book.chapter;

import app.chapter.BookObserver;
import app.chapter.ClickDispatcher;
import app.chapter.EventDispatcher;
import app.chapter.ObserverDispatcher;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.db.entity.BookChapter;
import app.image.LoadStateListener;
import app.image.WindowViewUtils;
import app.model2.Item;
import app.ui.listener.CommentListListener;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityChapterBinding;
import com.cyvato.kbreader.ui.adapter.ChapterPagingAdapter;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.widget.view.LoadMoreFooter;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.Serializable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ChapterActivity extends BaseActivity {
    /**
     * Null until setupViews finds an Item in the intent; the other methods here and the view model
     * factory check it before using it.
     */
    public Item bookInfo;
    /**
     * Assigned in initData; the footer retry and onPostInit read it later and throw an
     * uninitialized-property error if it is still null.
     */
    public ChapterPagingAdapter chapterPagingAdapter;
    /**
     * Built on the first getValue from this activity's view model store and default creation
     * extras, with a factory that reads bookInfo at that moment, so it must not be read before
     * bookInfo is set.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ChapterViewModel.class), new ViewModelStoreSupplier(this), new Function0() {
        @Override
        public final Object invoke() {
            return new ChapterViewModelFactory(ChapterActivity.this);
        }
    }, new CreationExtrasSupplier(this));

    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent, then each required child is looked up by id; i2 holds the id
        // being looked up so the error below can name the first one that is missing.
        View inflate = getLayoutInflater().inflate(R.layout.activity_chapter, (ViewGroup) null, false);
        int i2 = R.id.chapter_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.chapter_list);
        if (recyclerView != null) {
            i2 = R.id.refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.refresh_layout);
            if (swipeRefreshLayout != null) {
                i2 = R.id.toolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                if (materialToolbar != null) {
                    return new ActivityChapterBinding((LinearLayout) inflate, recyclerView, swipeRefreshLayout, materialToolbar);
                }
            }
        }
        // Reached when any lookup returns null; for example, if the list exists but refresh_layout
        // does not, i2 is R.id.refresh_layout and that resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public void initData(Bundle bundle) {
        Toolbar toolbar = ((ActivityChapterBinding) getBinding()).toolbar;
        Item item = this.bookInfo;
        // bookInfo is set by setupViews before this runs; when it is missing setupViews has already
        // called finish, so nothing is set up.
        if (item == null) {
            return;
        }
        toolbar.setTitle(item.getName());
        int i2 = 0;
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, i2));
        toolbar.setOnMenuItemClickListener(new EventDispatcher(this, i2));
        ChapterPagingAdapter chapterPagingAdapter = new ChapterPagingAdapter();
        // A tapped chapter opens the reader for this book at that chapter's id, with bookInfo read
        // again at click time.
        chapterPagingAdapter.setOnItemClickListener(new ChapterPagingAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BookChapter bookChapter) {
                ChapterActivity chapterActivity = ChapterActivity.this;
                Item item2 = chapterActivity.bookInfo;
                if (item2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bookInfo");
                    // throwUninitializedPropertyAccessException always throws, so this line is
                    // never reached.
                    throw null;
                }
                ReadActivity.ReadLauncher.launch(chapterActivity, item2, bookChapter.id);
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = ((ActivityChapterBinding) getBinding()).srlChapterRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.srlChapterRefresh");
        RecyclerView recyclerView = ((ActivityChapterBinding) getBinding()).chapterList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.chapterList");
        // The null checks throw at once if the binding lacks the refresh layout or the list,
        // before either is handed to the listener.
        chapterPagingAdapter.addLoadStateListener(new LoadStateListener(swipeRefreshLayout, recyclerView));
        this.chapterPagingAdapter = chapterPagingAdapter;
        SwipeRefreshLayout swipeRefreshLayout2 = ((ActivityChapterBinding) getBinding()).srlChapterRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout2, "binding.srlChapterRefresh");
        WindowViewUtils.setupSwipeRefresh(swipeRefreshLayout2, new CommentListListener(this, 1));
        RecyclerView recyclerView2 = ((ActivityChapterBinding) getBinding()).chapterList;
        // Clearing the animator turns off RecyclerView's default item animations for this list.
        recyclerView2.setItemAnimator(null);
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
        ChapterPagingAdapter chapterPagingAdapter2 = this.chapterPagingAdapter;
        if (chapterPagingAdapter2 != null) {
            // The list gets the adapter returned by withLoadStateFooter, not the bare one, so the
            // footer sits after the chapters; its callback reads the field at call time and calls
            // retry on the same adapter.
            recyclerView2.setAdapter(chapterPagingAdapter2.withLoadStateFooter(new LoadMoreFooter(new Function0() {
                @Override
                public final Object invoke() {
                    ChapterPagingAdapter chapterPagingAdapter3 = ChapterActivity.this.chapterPagingAdapter;
                    if (chapterPagingAdapter3 != null) {
                        chapterPagingAdapter3.retry();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chapterPagingAdapter");
                        throw null;
                    }
                    return Unit.INSTANCE;
                }
            })));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chapterPagingAdapter");
            throw null;
        }
    }

    @Override
    public void onLateInit() {
        // Without a book no view model is created; otherwise both live data streams are observed
        // with this activity as lifecycle owner, so delivery follows its lifecycle.
        if (this.bookInfo == null) {
            return;
        }
        ((ChapterViewModel) this.viewModel.getValue()).pagingData.observe(this, new ObserverDispatcher(this, 0));
        ((ChapterViewModel) this.viewModel.getValue()).forceRefresh.observe(this, new BookObserver(this, 0));
    }

    @Override
    public void onPostInit() {
        if (this.bookInfo == null) {
            return;
        }
        ChapterPagingAdapter chapterPagingAdapter = this.chapterPagingAdapter;
        if (chapterPagingAdapter != null) {
            // Calls refresh on the adapter built in initData once the earlier setup steps have
            // run.
            chapterPagingAdapter.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chapterPagingAdapter");
            throw null;
        }
    }

    @Override
    public void setupViews() {
        // Closes the screen when no book info was passed in the intent.
        Serializable serializableExtra = getIntent().getSerializableExtra("book_info");
        // unit stays null when the extra is absent or is not an Item, because the instanceof check
        // turns both cases into null.
        Unit unit = null;
        Item item2 = serializableExtra instanceof Item ? (Item) serializableExtra : null;
        if (item2 != null) {
            this.bookInfo = item2;
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            finish();
        }
    }
}
