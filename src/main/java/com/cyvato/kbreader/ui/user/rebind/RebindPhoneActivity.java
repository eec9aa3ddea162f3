/*
 * Runs a phone-number screen for a logged-in user in one of three modes chosen by the RebindType
 * extra, which sets the heading, button text and input hint. setupViews closes the screen when no
 * user is logged in or the extra is not a RebindType. initData wires the input fields, the buttons
 * and a countdown on the code button, and onLateInit observes two result LiveData fields of the
 * view model.
 */
package com.cyvato.kbreader.ui.user.rebind;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.category.ActionClickListener;
import app.chapter.ObserverDispatcher;
import listeners.ClickDispatcher;
import app.comment.ChangeObserver;
import app.comment.delete.ActivityClickListener;
import app.login.LoginManager;
import app.image.CountdownTimer;
import app.image.UiUtils;
import app.image.WindowViewUtils;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityUserRebindPhoneBinding;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RebindPhoneActivity extends BaseActivity {

    /**
     * The type used when the extra is missing or invalid; 0 selects the first branch in initData.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * ViewModelLazy builds or fetches RebindPhoneViewModel from this activity's store, factory and
     * extras on the first getValue(), then caches it.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RebindPhoneViewModel.class), new StoreProvider(this), new DefaultFactoryProvider(this), new ExtrasProvider(this));

    /**
     * initData handles only 0, 1 and 2; any other value leaves rebindPhoneHint null, and initData
     * then throws.
     */
    public int type = DEFAULT_TYPE;
    public String rebindPhoneHint;
    /**
     * Assigned in initData after its listener is created; run() reads it from this field.
     */
    public CountdownTimer countdownTimer;

    @Override
    public final void setupViews() {
        // Leaves at once when there is no login or no user info; the return skips reading the
        // extra.
        if (!LoginManager.isLoggedIn() || LoginManager.userInfo.getValue() == null) {
            finish();
            return;
        }
        Serializable extra = getIntent().getSerializableExtra("type");
        // When the extra is absent or of another type, the activity finishes and type keeps
        // DEFAULT_TYPE.
        if (extra != null && (extra instanceof RebindType)) {
            this.type = ((RebindType) extra).value;
        } else {
            finish();
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ActivityUserRebindPhoneBinding binding = (ActivityUserRebindPhoneBinding) getBinding();
        binding.clearImage.setOnClickListener(new ActivityClickListener(this, 2));
        TextView textView = binding.hintText;
        textView.getPaint().setFakeBoldText(true);
        // Each mode sets the heading, the button text and the hint; modes 0 and 2 share the same
        // button text.
        int i = this.type;
        if (i == 0) {
            binding.hintText.setText("绑定手机号");
            binding.confirmButton.setText("绑　定");
            this.rebindPhoneHint = "请输入手机号";
        } else if (i == 1) {
            binding.hintText.setText("验证已绑定手机号");
            binding.confirmButton.setText("验　证");
            this.rebindPhoneHint = "请输入已绑定手机号";
        } else if (i == 2) {
            binding.hintText.setText("绑定新手机号");
            binding.confirmButton.setText("绑　定");
            this.rebindPhoneHint = "请输入新手机号";
        }
        String hint = this.rebindPhoneHint;
        // Null only when type is outside 0 to 2, since every handled branch assigns a hint.
        if (hint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rebindPhoneHint");
            throw null;
        }
        binding.phoneEdit.setHint(hint);
        AppCompatEditText etRebindPhone = binding.phoneEdit;
        Intrinsics.checkNotNullExpressionValue(etRebindPhone, "etRebindPhone");
        WindowViewUtils.addClearDrawable(etRebindPhone);
        AppCompatEditText etRebindCode = binding.codeEdit;
        Intrinsics.checkNotNullExpressionValue(etRebindCode, "etRebindCode");
        WindowViewUtils.addClearDrawable(etRebindCode);
        binding.getCodeButton.setOnClickListener(new ClickDispatcher(4, this, binding));
        binding.confirmButton.setOnClickListener(new ActionClickListener(this, 9));
        // onStart disables the code button and onFinish restores its text and enables it, so the
        // button can't be clicked again while the count runs.
        this.countdownTimer = new CountdownTimer(60, new CountdownTimer.TimerListener() {
            @Override // app.image.CountdownTimer.TimerListener
            public final void onFinish() {
                binding.getCodeButton.setText(RebindPhoneActivity.this.getString(com.cyvato.kbreader.R.string.login_get_code));
                binding.getCodeButton.setEnabled(true);
            }

            @Override // app.image.CountdownTimer.TimerListener
            public final void onStop() {
            }

            // Fills the format string's single argument with countdownTimer.remaining; the null
            // check covers a tick that arrives before the new timer is stored in the field.
            @Override // app.image.CountdownTimer.TimerListener
            public final void run() {
                TextView textView2 = binding.getCodeButton;
                String string = RebindPhoneActivity.this.getString(com.cyvato.kbreader.R.string.login_format_code_countdown);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_format_code_countdown)");
                Object[] objArr = new Object[1];
                CountdownTimer countdownTimer = RebindPhoneActivity.this.countdownTimer;
                if (countdownTimer != null) {
                    objArr[0] = countdownTimer.remaining;
                    String format = String.format(string, Arrays.copyOf(objArr, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    textView2.setText(format);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("timer");
                throw null;
            }

            @Override // app.image.CountdownTimer.TimerListener
            public final void onStart() {
                binding.getCodeButton.setEnabled(false);
            }
        });
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityUserRebindPhoneBinding.inflate(getLayoutInflater());
    }

    public final RebindPhoneViewModel getViewModel() {
        return (RebindPhoneViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Both observers follow this activity's lifecycle, so they get results only while it is at
     * least started.
     */
    @Override
    public final void onLateInit() {
        ((RebindPhoneViewModel) this.viewModel$delegate.getValue()).verifyCodeResult.observe(this, new ChangeObserver(this, 4));
        ((RebindPhoneViewModel) this.viewModel$delegate.getValue()).sendCodeResult.observe(this, new ObserverDispatcher(this, 7));
    }

    /**
     * Waits until the enter transition finishes before opening the keyboard for the phone field.
     */
    @Override
    public final void onEnterAnimationComplete() {
        UiUtils.showKeyboard(this, ((ActivityUserRebindPhoneBinding) getBinding()).phoneEdit);
    }

    /**
     * Serializable wrapper passed as the "type" intent extra; setupViews copies its value into
     * type.
     */
    public static final class RebindType implements Serializable {
        public final int value;

        public RebindType(int i) {
            this.value = i;
        }

        /**
         * Two instances are equal when they wrap the same value, which matches hashCode returning
         * that value.
         */
        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof RebindType) && this.value == ((RebindType) obj).value;
        }

        @Override
        public final int hashCode() {
            return this.value;
        }

        @Override
        public final String toString() {
            return "Type(value=" + this.value + ")";
        }
    }
}
