/*
 * Runs a search when the keyboard's search action fires in the activity's input field. Empty text
 * only shows a toast prompt. Otherwise the keyboard is hidden, results are shown, the keyword is
 * searched and saved to history, and an analytics event records it.
 */
package e4;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.ui.book.search.SearchActivity;
import com.umeng.analytics.MobclickAgent;

import app.image.AppUtils;
import app.image.UiUtils;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // 3 is the IME search action.
        if (actionId == 3) {
            CharSequence text = textView.getText();
            // Null or empty text still counts as handled, so the editor does not apply its own
            // action for this key.
            if (text == null || text.length() == 0) {
                Toast previous = AppUtils.toast;
                if (previous != null) {
                    previous.cancel();
                }
                Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), "请输入要搜索的内容", 0);
                AppUtils.toast = toast;
                if (toast != null) {
                    toast.show();
                }
            } else {
                UiUtils.hideKeyboard(this.activity);
                this.activity.showResults();
                String keyword = text.toString();
                // Search runs before the history save, and both receive the same string copy of
                // the text.
                this.activity.getViewModel().search(1, keyword);
                this.activity.getViewModel().saveSearchHistory(keyword);
                MobclickAgent.onEventObject(this.activity, "d_search_text", MapsKt.mapOf(new Pair<>("search_word", keyword)));
            }
            // Any other action id returns false, leaving the editor's default handling in place.
            handled = true;
        }
        return handled;
    }

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }
}
