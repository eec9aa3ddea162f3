/*
 * Handles the copy item of the long-press popup. It copies the page view's current selection to
 * the clipboard and shows a short confirmation toast. It then hides the reading controls and the
 * popup and takes the page view out of selection mode. All the state it changes lives in the
 * activity's view binding and in the toast shared through AppUtils.
 */
package app.read.time;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.image.AppUtils;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.page.PageView;
import com.cyvato.kbreader.ui.read.read_menu.ReadLongPressPop;

public final class LongPressCopyListener implements ReadLongPressPop.ClickListener {
    public final ActivityReadBinding binding;
    public final ReadActivity activity;

    public LongPressCopyListener(ActivityReadBinding binding, ReadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onItemClicked() {
        final String selectedText = binding.pageView.getSelectStr();
        // With no selection nothing happens at all, so the popup and the highlight stay on screen.
        if (selectedText == null) return;

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The selection goes onto the clipboard as a plain-text clip with no label.
            ClipData clip = ClipData.newPlainText(null, selectedText);
            clipboard.setPrimaryClip(clip);
            final String message = "所选内容已经复制到剪贴板";
            if (message.length() != 0) {
                // The previous shared toast is cancelled first, so repeated copies replace the
                // message instead of queueing several.
                if (AppUtils.toast != null) {
                    AppUtils.toast.cancel();
                }
                AppUtils.toast = Toast.makeText(ReaderApp.Companion.getContext(), message, Toast.LENGTH_SHORT);
                if (AppUtils.toast != null) {
                    AppUtils.toast.show();
                }
            }
        }

        // The controls are hidden and the selection cleared even when no clipboard service was
        // found. INVISIBLE keeps each view's layout space, so nothing reflows when they disappear.
        binding.catalogButton.setVisibility(View.INVISIBLE);
        binding.settingButton.setVisibility(View.INVISIBLE);
        binding.longPressPopup.setVisibility(View.INVISIBLE);

        // Leave selection mode and clear the highlighted text.
        PageView pageView = binding.pageView;
        pageView.selectStart = null;
        pageView.selectEnd = null;
        pageView.selectMode = PageView.SelectMode.Normal;
        pageView.selectPath.reset();
        // Redraws the page so the highlight path just reset is no longer painted.
        pageView.invalidate();
    }
}
