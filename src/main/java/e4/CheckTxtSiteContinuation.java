package e4;

import com.cyvato.kbreader.ui.book.search.SearchViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.model2.TxtSiteEnable;

// Suspension state of SearchViewModel.refreshTxtSiteEnable.
@DebugMetadata(c = "com.cyvato.kbreader.ui.book.search.SearchViewModel", f = "SearchViewModel.kt", l = {130, 135}, m = "checkTxtSite")
public final class CheckTxtSiteContinuation extends ContinuationImpl {

    // Holds values that must survive across suspension points of refreshTxtSiteEnable.
    public TxtSiteEnable firstSite;

    public TxtSiteEnable secondSite;

    public Object result;

    public int label;

    public final SearchViewModel viewModel;

    public CheckTxtSiteContinuation(SearchViewModel searchViewModel, Continuation<? super CheckTxtSiteContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells refreshTxtSiteEnable that this continuation is being resumed, so it
        // reuses this object and its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.refreshTxtSiteEnable(this);
    }
}
