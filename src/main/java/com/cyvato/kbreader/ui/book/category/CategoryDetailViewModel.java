/*
 * Holds the state of one category book list. It keeps the request fields that the activity copies
 * from its intent, a book adapter that outlives the activity, and a LiveData of titles that the
 * activity observes. Loads run through BookListFetcher on the IO dispatcher in viewModelScope, and
 * the adapter's load-more listener is tied to this instance.
 */
package com.cyvato.kbreader.ui.book.category;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.cyvato.kbreader.data.CategoryItem;
import com.cyvato.kbreader.ui.adapter.CommonBookAdapter;

import app.category.BookListFetcher;
import app.category.CategoryLoadListener;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CategoryDetailViewModel extends ViewModel {
    public final CommonBookAdapter adapter;
    public final MutableLiveData<List<String>> bookTitles;
    public CategoryItem category;
    public int itemOffset;
    public String module;
    public int pageNumber = -1;
    public int pageSize;
    public int tabId;
    public String tag;

    public CategoryDetailViewModel() {
        MutableLiveData<List<String>> mutableLiveData = new MutableLiveData<>();
        this.bookTitles = mutableLiveData;
        CommonBookAdapter adapter = new CommonBookAdapter(false, false, 3);
        // The listener is registered once, here, and is given both this view model and the
        // adapter, so it can read the request fields kept in this view model.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new CategoryLoadListener(this, adapter));
        this.adapter = adapter;
    }

    public final void loadBooks(boolean z) {
        // Reload on request, or load the first page when nothing is shown yet
        if (z || this.adapter.getData().isEmpty()) {
            CommonBookAdapter adapter = this.adapter;
            BookListFetcher bookListFetcher = new BookListFetcher(this, 1, adapter, null);
            // The fetch is cancelled with viewModelScope when this view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, bookListFetcher::fetch);
        }
    }
}
