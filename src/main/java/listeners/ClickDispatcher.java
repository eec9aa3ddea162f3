/*
 * Single click listener whose type field picks one of five actions, with first and second holding
 * that action's inputs, cast inside the branch. Type 0 forwards an item-child click from a
 * RecyclerView holder to its adapter's listener, 1 reports option 0 to the reading screen and
 * closes a dialog, 2 resets letter spacing, 3 opens a screen-timeout chooser, and any other value
 * asks for a verification code for a new phone number. The toasts in branch 2 and the default
 * branch share AppUtils.toast, so each new message cancels the one before.
 */
package listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ActivityUserRebindPhoneBinding;
import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneActivity;
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneViewModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.read.page.ReadConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Arrays;


import app.reader.listener.ScreenTimeoutChoiceListener;
import app.reader.listener.ScreenTimeoutConfirmListener;

import app.rebind.GetVerifyCodeCoroutineKt;

import app.image.AppUtils;
import app.image.CountdownTimer;
import com.cyvato.kbreader.R;

import kotlin.jvm.internal.Ref;

/**
 * Click listener shared by several screens; {@code type} selects the action to run.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Any value other than 0 to 3 runs the default branch, which casts first to
     * RebindPhoneActivity, so mismatched inputs throw ClassCastException on click.
     */
    public final int type;
    /**
     * Cast per branch; for type 2, first is the ReadAdjustMarginPop and second its
     * ViewPopAdjustMarginBinding.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                BaseViewHolder viewHolder = (BaseViewHolder) this.first;
                BaseQuickAdapter adapter = (BaseQuickAdapter) this.second;
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // NO_POSITION means the holder is no longer bound to an adapter position, so the
                // click is dropped.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // Subtracts one when hasHeaderLayout() is true so the listener gets a position
                    // that excludes the leading item, e.g. binding position 3 becomes 2.
                    int position = bindingAdapterPosition - (adapter.hasHeaderLayout() ? 1 : 0);
                    OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                    if (listener != null) {
                        listener.onItemChildClick(adapter, view, position);
                    }
                }
                break;
            }
            case 1: {
                ReadActivity activity = (ReadActivity) this.first;
                AlertDialog dialog = (AlertDialog) this.second;
                activity.onDialogOptionSelected(0);
                dialog.dismiss();
                break;
            }
            case 2: {
                ReadAdjustMarginPop pop = (ReadAdjustMarginPop) this.first;
                ViewPopAdjustMarginBinding binding = (ViewPopAdjustMarginBinding) this.second;
                ReadConfig config = pop.settings;
                // Sets the live config field and stores the same value through the editor, so the
                // reset takes effect now and is kept.
                config.textLetterSpacing = 0.0F;
                config.editor.putFloat("textLetterSpacing", 0.0F).apply();
                TextView valueView = binding.letterSpacingValue;
                // Two decimals in the default locale, so the label reads 0.00, or 0,00 where a
                // comma is the decimal mark.
                String text = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(0.0F)}, 1));
                valueView.setText(text);
                binding.letterSpacingSlider.setValue(0.0F);
                // Notified only after config and widgets are updated, so it sees the reset value;
                // a null listener just skips the notice.
                ReadAdjustMarginPop.OnSettingChangeListener listener = pop.listener;
                if (listener != null) {
                    listener.onChanged();
                }
                // Cancels the toast kept from the last message, shows the new one at short length
                // (0) and stores it so the next message can cancel it.
                Toast previous = AppUtils.toast;
                if (previous != null) {
                    previous.cancel();
                }
                Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), "\u5b57\u95f4\u8ddd \u5df2\u91cd\u7f6e", 0);
                AppUtils.toast = toast;
                if (toast != null) {
                    toast.show();
                }
                break;
            }
            case 3: {
                ReadOtherSettingPop pop = (ReadOtherSettingPop) this.first;
                Ref.IntRef screenTimeOut = (Ref.IntRef) this.second;
                // Seeds the shared IntRef with the stored index; the same IntRef goes to the
                // choice and confirm listeners, so both work on one value that starts as the
                // current setting.
                screenTimeOut.element = pop.settings.screenTimeoutIndex;
                // The stored index also preselects its entry in screenTimeoutOptions; cancel has a
                // null listener, so it only closes the dialog.
                new MaterialAlertDialogBuilder(pop.getContext()).setTitle("\u5c4f\u5e55\u8d85\u65f6")
                        .setSingleChoiceItems(pop.screenTimeoutOptions, pop.settings.screenTimeoutIndex,
                                new ScreenTimeoutChoiceListener(screenTimeOut))
                        .setPositiveButton(R.string.dialog_confirm, new ScreenTimeoutConfirmListener(pop, screenTimeOut))
                        .setNegativeButton(R.string.dialog_cancel, null).show();
                break;
            }
            default: {
                RebindPhoneActivity activity = (RebindPhoneActivity) this.first;
                ActivityUserRebindPhoneBinding binding = (ActivityUserRebindPhoneBinding) this.second;
                String phone = String.valueOf(binding.phoneEdit.getText());
                // An empty field sends no request and shows the activity's hint instead, or
                // nothing when the hint is empty too.
                if (phone.length() == 0) {
                    String hint = activity.rebindPhoneHint;
                    if (hint.length() != 0) {
                        Toast previous = AppUtils.toast;
                        if (previous != null) {
                            previous.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), hint, 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                    }
                } else {
                    CountdownTimer timer = activity.countdownTimer;
                    // The countdown starts before the request is launched and does not wait for
                    // its outcome.
                    timer.start();
                    RebindPhoneViewModel viewModel = (RebindPhoneViewModel) activity.viewModel$delegate.getValue();
                    // Launches getVerifyCode in the view model scope, so the request is cancelled
                    // when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> GetVerifyCodeCoroutineKt.getVerifyCode(phone, continuation));
                }
                break;
            }
        }
    }

    public ClickDispatcher(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
