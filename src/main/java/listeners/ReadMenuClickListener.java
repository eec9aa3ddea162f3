/*
 * Routes three kinds of taps on the reading screen, chosen by type, and the meaning of first and
 * second depends on it. Type 0 resolves the tapped row of a BaseProviderMultiAdapter, skipping a
 * header slot. Type 1 serves the read menu buttons. It compares the tapped view with each button
 * of the ActivityReadBinding and then moves the ReadActivity's PageLoader one chapter, toggles the
 * chapter list, opens the interface or other-settings panel, or switches night mode. Any other
 * type opens a single-choice indent dialog for a ReadInterfacePop and shares a Ref.IntRef with the
 * dialog's listeners.
 */
package listeners;

import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.read_menu.ChapterListView;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.reader.listener.IndentChoiceListener;
import app.reader.listener.ScreenDirectionChoiceListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.image.PrefsStore;
import com.cyvato.kbreader.R;

public final class ReadMenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Here the argument order is type, first, second.
     */
    public ReadMenuClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
        public final void onClick(View view) {
            // Only the night-mode button uses this.
            int i = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            switch (type) {
                case 0:
                    BaseViewHolder baseViewHolder = (BaseViewHolder) first;
                    BaseProviderMultiAdapter baseProviderMultiAdapter = (BaseProviderMultiAdapter) second;
                    int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        int position = bindingAdapterPosition - (baseProviderMultiAdapter.hasHeaderLayout() ? 1 : 0);
                        baseProviderMultiAdapter.getData().get(position);
                        /* Out of the build: BRVAH's provider click, on its private provider map.
                        // The provider is chosen by the holder's item view type from the
                        // SparseArray held by r. A view type with no entry yields null here.
                        o3.a_2 itemProvider = (o3.a_2) ((SparseArray) baseProviderMultiAdapter.r.getValue()).get(baseViewHolder.getItemViewType());
                        itemProvider.f(baseViewHolder, view, baseProviderMultiAdapter.b.get(position));
                        */
                        return;
                    }
                    return;
                case 1:
                    ActivityReadBinding binding = (ActivityReadBinding) first;
                    final ReadActivity readActivity = (ReadActivity) second;
                    // i2 is set to 1 only when the chapter list is visible, and only the catalog
                    // branch reads it.
                    int i2 = 0;
                    // Buttons are matched by identity against the menu binding, so one listener
                    // instance can serve every button. A view that matches none of them is
                    // ignored.
                    if (Intrinsics.areEqual(view, binding.readMenu.btnPrevChapter)) {
                        // A null pageLoader makes the previous-chapter and next-chapter buttons do
                        // nothing.
                        PageLoader pageLoader = readActivity.pageLoader;
                        if (pageLoader != null) {
                            pageLoader.prevChapter();
                            return;
                        }
                        return;
                    } else if (Intrinsics.areEqual(view, binding.readMenu.btnNextChapter)) {
                        PageLoader pageLoader2 = readActivity.pageLoader;
                        if (pageLoader2 != null) {
                            pageLoader2.nextChapter();
                            return;
                        }
                        return;
                    } else if (Intrinsics.areEqual(view, binding.readMenu.btnCatalog)) {
                        // The top and bottom bars are hidden before each panel is toggled or
                        // opened, whether or not that panel was already showing.
                        readActivity.hideTopAndBottomBars();
                        // A visible chapter list slides out and a hidden one
                        // slides in.
                        if (binding.chapterListView.getVisibility() == View.VISIBLE) {
                            i2 = 1;
                        }
                        ChapterListView chapterListView = binding.chapterListView;
                        if (i2 != 0) {
                            chapterListView.slideOut();
                            return;
                        } else {
                            chapterListView.slideIn();
                            return;
                        }
                    } else if (Intrinsics.areEqual(view, binding.readMenu.btnInterface)) {
                        readActivity.hideTopAndBottomBars();
                        ReadInterfacePop readInterfacePop = binding.readInterfacePop;
                        // The panel opens only when it is not visible, so a second tap while it is
                        // shown does nothing. Its content is refreshed first, and both slide
                        // animations are cancelled so that a slide still running is stopped before
                        // bottomIn starts on the content layout.
                        if (readInterfacePop.getVisibility() != View.VISIBLE) {
                            readInterfacePop.refresh();
                            readInterfacePop.bottomOut.cancel();
                            readInterfacePop.bottomIn.cancel();
                            readInterfacePop.setVisibility(View.VISIBLE);
                            readInterfacePop.binding.contentLayout.startAnimation(readInterfacePop.bottomIn);
                        }
                        return;
                    } else if (Intrinsics.areEqual(view, binding.readMenu.btnNightMode)) {
                        // In day mode this switches to MODE_NIGHT_YES, and otherwise back to
                        // following the system. The choice is stored under night_mode before it is
                        // applied.
                        if (ReaderApp.ReaderAppUtils.isLightMode()) {
                            i = AppCompatDelegate.MODE_NIGHT_YES;
                        }
                        PrefsStore.put("night_mode", i);
                        // AppCompat applies the default night mode app-wide and may recreate
                        // running activities to show it.
                        AppCompatDelegate.setDefaultNightMode(i);
                        return;
                    } else if (Intrinsics.areEqual(view, binding.readMenu.btnSetting)) {
                        readActivity.hideTopAndBottomBars();
                        ReadOtherSettingPop readOtherSettingPop = binding.readOtherSettingPop;
                        // The same rule applies as for the interface panel: nothing happens while
                        // this panel is already visible. Unlike that panel, no refresh call is
                        // made here, and bottomIn runs on rootLayout.
                        if (readOtherSettingPop.getVisibility() != View.VISIBLE) {
                            readOtherSettingPop.setVisibility(View.VISIBLE);
                            readOtherSettingPop.bottomOut.cancel();
                            readOtherSettingPop.bottomIn.cancel();
                            readOtherSettingPop.setVisibility(View.VISIBLE);
                            readOtherSettingPop.binding.rootLayout.startAnimation(readOtherSettingPop.bottomIn);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                default:
                    // first is the interface panel, whose settings.indentIndex gives the
                    // preselected choice, and second is the IntRef that both dialog listeners
                    // receive.
                    ReadInterfacePop readInterfacePop2 = (ReadInterfacePop) first;
                    Ref.IntRef selectIndex = (Ref.IntRef) second;
                    // The five options are indexed 0 to 4 in the order shown, from no indent up to
                    // a four-character indent. The positive button hands the panel and the IntRef
                    // to IndentChoiceListener. The negative button has no listener, so it only
                    // closes the dialog.
                    new MaterialAlertDialogBuilder(readInterfacePop2.getContext()).setTitle("缩进")
                            .setSingleChoiceItems(new String[]{"无缩进", "一字符缩进", "二字符缩进", "三字符缩进", "四字符缩进"}, readInterfacePop2.settings.indentIndex, new ScreenDirectionChoiceListener(selectIndex))
                            .setPositiveButton(R.string.dialog_confirm, new IndentChoiceListener(readInterfacePop2, selectIndex)).setNegativeButton(R.string.dialog_cancel, null).show();
                    return;
            }
        }
}
