/*
 * Serves as one click handler for several screens, picking its behavior from kind and casting
 * first and second to the objects that kind needs. Kind 0 forwards a list item click to the
 * adapter's item binder, and kind 1 keeps the report reason buttons single-select. Kind 2 shares
 * the book and closes a dialog, kind 3 resets one margin setting to its default and notifies a
 * listener, and kind 4 opens a book detail screen. Any other value runs a wrapped listener and
 * then dismisses a snackbar. The numbered branches assert their captures are non-null first, so a
 * null capture throws at once.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ActivityReportBinding;
import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.other.ReportActivity;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import app.model2.Item;
import kotlin.jvm.internal.Intrinsics;
import app.image.AppUtils;

public final class CoverClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and it must match the types of first and second: each branch
     * casts them, and a mismatch throws ClassCastException.
     */
    public final int kind;
    /**
     * By kind: the view holder, report activity, read activity, margin popup or homepage activity,
     * or the snackbar in the default branch.
     */
    public final Object first;
    /**
     * By kind: the adapter, report binding, dialog, margin binding or book item, or the wrapped
     * click listener in the default branch.
     */
    public final Object second;

    /**
     * Stores the captures as given; nothing is checked until a click arrives.
     */
    public CoverClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BaseViewHolder viewHolder = (BaseViewHolder) first;
                BaseBinderAdapter adapter = (BaseBinderAdapter) second;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");

                // The adapter position is read at click time rather than at bind time, so changes
                // made since binding are taken into account. NO_POSITION ends the click without
                // calling the binder.
                int position = viewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // One is subtracted when hasHeaderLayout() returns true before the index is used on
                // getData().
                position = position - (adapter.hasHeaderLayout() ? 1 : 0);
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // With a header, adapter position 3 reaches the binder as data index 2, and that
                // index serves both as the list lookup and as the position argument. The binder is
                // chosen by the holder's view type.
                adapter.getItemBinder(viewHolder.getItemViewType())
                        .onClick(viewHolder, v, adapter.getData().get(position), position);
                break;
            case 1:
                ReportActivity reportActivity = (ReportActivity) first;
                ActivityReportBinding reportBinding = (ActivityReportBinding) second;
                Intrinsics.checkNotNullParameter(reportActivity, "this$0");
                Intrinsics.checkNotNullParameter(reportBinding, "$this_apply");
                // The previously chosen option is unchecked first: index 1 maps to option 2 and so
                // on up to index 6 for option 7, and index 0 unchecks nothing. Because this runs
                // before isChecked is read, tapping the option already chosen leaves it unchecked
                // and clears the reason.
                switch (reportActivity.reasonIndex) {
                    case 1:
                        reportBinding.reportOption2.setChecked(false);
                        break;
                    case 2:
                        reportBinding.reportOption3.setChecked(false);
                        break;
                    case 3:
                        reportBinding.reportOption4.setChecked(false);
                        break;
                    case 4:
                        reportBinding.reportOption5.setChecked(false);
                        break;
                    case 5:
                        reportBinding.reportOption6.setChecked(false);
                        break;
                    case 6:
                        reportBinding.reportOption7.setChecked(false);
                        break;
                }
                // Only a checked MaterialButton records a reason; any other view, or an unchecked
                // button, falls through to reset reasonIndex to 0 and content to null.
                if (v instanceof MaterialButton) {
                    MaterialButton chip = (MaterialButton) v;
                    if (chip.isChecked()) {
                        if (Intrinsics.areEqual(chip, reportBinding.reportOption2)) {
                            reportActivity.reasonIndex = 1;
                        } else if (Intrinsics.areEqual(chip, reportBinding.reportOption3)) {
                            reportActivity.reasonIndex = 2;
                        } else if (Intrinsics.areEqual(chip, reportBinding.reportOption4)) {
                            reportActivity.reasonIndex = 3;
                        } else if (Intrinsics.areEqual(chip, reportBinding.reportOption5)) {
                            reportActivity.reasonIndex = 4;
                        } else if (Intrinsics.areEqual(chip, reportBinding.reportOption6)) {
                            reportActivity.reasonIndex = 5;
                        } else if (Intrinsics.areEqual(chip, reportBinding.reportOption7)) {
                            reportActivity.reasonIndex = 6;
                        }
                        // The button's label becomes the report text, and the early return keeps
                        // the reset below from erasing it. A checked button that matches none of
                        // the six options keeps the previous reasonIndex but still sets content.
                        reportActivity.content = chip.getText().toString();
                        return;
                    }
                }
                reportActivity.reasonIndex = 0;
                reportActivity.content = null;

                break;
            case 2:
                ReadActivity readActivity = (ReadActivity) this.first;
                AlertDialog dialog = (AlertDialog) this.second;
                Intrinsics.checkNotNullParameter(readActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The share runs before the dialog is dismissed.
                readActivity.shareBook(1);
                dialog.dismiss();
                break;

            case 3:

                ReadAdjustMarginPop adjustMarginPop = (ReadAdjustMarginPop) first;
                ViewPopAdjustMarginBinding marginBd = (ViewPopAdjustMarginBinding) second;
                Intrinsics.checkNotNullParameter(adjustMarginPop, "this$0");
                Intrinsics.checkNotNullParameter(marginBd, "$this_apply");
                Intrinsics.checkNotNullParameter(v, "view");
                // Each button resets one setting in four steps: the in-memory settings field, the
                // stored preference (apply writes asynchronously), the value label and the slider.
                // Each default must lie within its slider's range, or the slider throws. Defaults
                // are 20 for top and tip top, 12 for tip bottom, and 15 for the rest.
                switch (v.getId()) {
                    case R.id.btn_set_default_up: {
                        adjustMarginPop.settings.paddingTop = 20;
                        adjustMarginPop.settings.editor.putInt("paddingTop", 20).apply();
                        marginBd.paddingTopValue.setText("20");
                        marginBd.paddingTopSlider.setValue(20.0f);
                        // The last toast kept in AppUtils.toast is cancelled before the new one is
                        // stored and shown, so repeated taps replace the message instead of
                        // queueing several. Duration 0 is Toast.LENGTH_SHORT.
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), "上边距 已重置", 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        break;
                    }
                    case R.id.btn_set_default_down: {
                        // Same four steps as the top reset, with default 15 under the key
                        // paddingBottom.
                        adjustMarginPop.settings.paddingBottom = 15;
                        adjustMarginPop.settings.editor.putInt("paddingBottom", 15).apply();
                        marginBd.paddingBottomValue.setText("15");
                        marginBd.paddingBottomSlider.setValue(15.0f);
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), "下边距 已重置", 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        break;
                    }
                    case R.id.btn_set_default_left: {
                        adjustMarginPop.settings.paddingLeft = 15;
                        adjustMarginPop.settings.editor.putInt("paddingLeft", 15).apply();
                        marginBd.paddingLeftValue.setText("15");
                        marginBd.paddingLeftSlider.setValue(15.0f);
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), "左边距 已重置", 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        break;
                    }
                    case R.id.btn_set_default_right: {
                        adjustMarginPop.settings.paddingRight = 15;
                        adjustMarginPop.settings.editor.putInt("paddingRight", 15).apply();
                        marginBd.paddingRightValue.setText("15");
                        marginBd.paddingRightSlider.setValue(15.0f);
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), "右边距 已重置", 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        break;
                    }
                    // The tip resets write the tipPadding fields and keys, but they update the
                    // label and slider views named for margins.
                    case R.id.btn_set_default_tip_up: {
                        adjustMarginPop.settings.tipPaddingTop = 20;
                        adjustMarginPop.settings.editor.putInt("tipPaddingTop", 20).apply();
                        marginBd.marginTopValue.setText("20");
                        marginBd.marginTopSlider.setValue(20.0f);
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), "上 tip 已重置", 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        break;
                    }
                    case R.id.btn_set_default_tip_down: {
                        adjustMarginPop.settings.tipPaddingBottom = 12;
                        adjustMarginPop.settings.editor.putInt("tipPaddingBottom", 12).apply();
                        marginBd.marginBottomValue.setText("12");
                        marginBd.marginBottomSlider.setValue(12.0f);
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), "下 tip 已重置", 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        break;
                    }
                    case R.id.btn_set_default_tip_left: {
                        adjustMarginPop.settings.tipPaddingLeft = 15;
                        adjustMarginPop.settings.editor.putInt("tipPaddingLeft", 15).apply();
                        marginBd.marginLeftValue.setText("15");
                        marginBd.marginLeftSlider.setValue(15.0f);
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), "左 tip 已重置", 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        break;
                    }
                    case R.id.btn_set_default_tip_right: {
                        adjustMarginPop.settings.tipPaddingRight = 15;
                        adjustMarginPop.settings.editor.putInt("tipPaddingRight", 15).apply();
                        marginBd.marginRightValue.setText("15");
                        marginBd.marginRightSlider.setValue(15.0f);
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), "右 tip 已重置", 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        break;
                    }
                }
                // Runs after every kind 3 click, including ids no case matches, so the listener is
                // notified even when nothing was reset.
                ReadAdjustMarginPop.MarginChangeListener marginChangeListener = adjustMarginPop.listener;
                if (marginChangeListener != null) {
                    marginChangeListener.onShow();
                }

                break;

            case 4:
                UserHomepageActivity homepageActivity = (UserHomepageActivity) first;
                Item book = (Item) second;

                Intrinsics.checkNotNullParameter(homepageActivity, "this$0");
                Intrinsics.checkNotNullParameter(book, "$item");
                // The book item goes under "book_info" with "from_search" set to false, and the
                // detail screen starts from the homepage activity.
                Intent intent = new Intent(homepageActivity, BookDetailActivity.class);
                intent.putExtra("book_info", book);
                intent.putExtra("from_search", false);
                homepageActivity.startActivity(intent);
                break;


            // The wrapped listener runs while the snackbar is still shown, and the dismiss
            // follows. Unlike the numbered kinds, this branch casts and calls without null
            // assertions.
            default:
                ((View.OnClickListener) this.second).onClick(v);
                ((Snackbar) this.first).dismiss();

                break;
        }
    }
}
