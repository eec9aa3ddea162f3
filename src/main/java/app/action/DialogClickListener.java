/*
 * Handles a dialog button click for two dialogs, chosen by action. Action 0 starts the
 * read-history clear in a HistoryActivity's view model, but only when its adapter holds data.
 * Every other value deletes the app's cache directories, using the context of a RecyclerView, and
 * then shows a toast. The target field holds whichever of the two the action expects, and a
 * mismatched pair fails with a ClassCastException.
 */
package app.action;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.image.AppUtils;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.ui.book.history.HistoryActivity;
import com.cyvato.kbreader.ui.book.history.HistoryViewModel;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold either target.
     */
    public final KeyEvent.Callback target;

    @Override
    public final void onClick(DialogInterface dialog, int i10) {
        switch (this.action) {
            case 0:
                HistoryActivity this$0 = (HistoryActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // With an empty adapter no coroutine is started, so nothing is cleared.
                if (!((HistoryViewModel) this$0.viewModel$delegate.getValue()).adapter.getData().isEmpty()) {
                    HistoryViewModel historyViewModel = (HistoryViewModel) this$0.viewModel$delegate.getValue();
                    historyViewModel.getClass();
                    // The clear runs in the view model's scope on the Dispatchers.IO dispatcher, so
                    // it stops if the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(historyViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> ClearReadHistoryContinuationKt.clearReadHistory(historyViewModel, continuation));
                    return;
                }
                return;
            default:
                RecyclerView this$02 = (RecyclerView) this.target;
                Context context = this$02.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Deletes the cache directory together with its contents. The result is ignored,
                // so a partial delete goes unreported.
                FilesKt.deleteRecursively(context.getCacheDir());
                // The external cache is only touched when external storage reports the mounted
                // state.
                if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
                    FilesKt.deleteRecursively(context.getExternalCacheDir());
                }
                Toast toast = AppUtils.toast;
                // Cancelling the previous shared toast keeps repeated clicks from queuing
                // messages. The new toast is stored back in AppUtils.toast so the next caller can
                // cancel it.
                if (toast != null) {
                    toast.cancel();
                }
                // Built on the application instance with duration 0, which is Toast.LENGTH_SHORT.
                Toast makeText = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "清理完成", 0);
                AppUtils.toast = makeText;
                if (makeText != null) {
                    makeText.show();
                    return;
                }
                return;
        }
    }

    public DialogClickListener(KeyEvent.Callback callback, int i10) {
        this.action = i10;
        this.target = callback;
    }
}
