package app.dispatch;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.LoadMoreHelper;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

import app.network.adapter.NetworkCall;
import app.network.adapter.NetworkResponseCallAdapter;

import app.image.AppUtils;
import app.image.PrefsStore;

/** Runs one of several deferred tasks, chosen by {@code kind}. */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The types first and second must have depend on kind; a mismatch throws ClassCastException
     * only when run.
     */
    public ActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                LoadMoreHelper loadMoreHelper = (LoadMoreHelper) this.first;
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.second;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // Loading more is enabled unless every item fits on screen. With 10 items and
                // positions 0 to 9 fully visible, 9 + 1 equals 10 and the first is 0, so nothing
                // changes.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 != loadMoreHelper.adapter.getItemCount()
                        || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    loadMoreHelper.loadMoreEnabled = true;
                    return;
                }
                return;
            case 2:
                ReadInterfacePop readInterfacePop = (ReadInterfacePop) this.first;
                View view = (View) this.second;
                // Light mode switches to forced night mode, otherwise to following the system; the
                // value is stored before it is applied.
                int i2 = ReaderApp.ReaderAppUtils.isLightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                PrefsStore.put("night_mode", i2);
                AppCompatDelegate.setDefaultNightMode(i2);
                readInterfacePop.onOptionClicked(view);
                // The previous toast is cancelled first, so repeated taps do not queue messages.
                Toast lastToast = AppUtils.toast;
                if (lastToast != null) {
                    lastToast.cancel();
                }
                Toast toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "已切换至白天模式", 0);
                AppUtils.toast = toast;
                if (toast != null) {
                    toast.show();
                }
                return;
            case 3:
                NetworkCall networkCall = (NetworkCall) this.first;
                RuntimeException runtimeException = (RuntimeException) this.second;
                NetworkResponseCallAdapter.ErrorCallback errorCallback = networkCall.errorHandler;
                // With no error callback set, the exception is dropped.
                if (errorCallback != null) {
                    errorCallback.onError(runtimeException);
                    return;
                }
                return;
            default:
                // Other kinds do nothing.
                return;
        }
    }

    /* Out of the build: these library kinds call private or renamed members of served libraries.
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import app.util.i0_2;
import q5.l_2;

            case 0:
                FragmentStrictMode.a((FragmentStrictMode.Policy) this.first, (Violation) this.second);
                return;

            case 4:
                l_2.a_2 dispatcher = (l_2.a_2) this.first;
                r5.e_2 state = (r5.e_2) this.second;
                // Entering and leaving the monitor waits until any thread holding state's lock
                // releases it before the listener runs.
                synchronized (state) {
                }
                l_2 listener = dispatcher.b;
                int value = i0_2.a;
                listener.m(state);
                return;
            default:
                com.google.android.exoplayer2.drm.e_2.a_2 pending = (com.google.android.exoplayer2.drm.e_2.a_2) this.first;
                ((com.google.android.exoplayer2.drm.e_2) this.second).h(pending.a, pending.b);
                return;
    */
}
