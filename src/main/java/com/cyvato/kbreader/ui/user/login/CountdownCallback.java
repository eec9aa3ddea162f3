/*
 * Drives the login screen's get-code button from the countdown timer. The button is disabled when
 * counting starts, and on every tick it shows the remaining count through the countdown format.
 * When counting finishes the original label returns and the button is enabled again; stopping
 * leaves the button as it is.
 */
package com.cyvato.kbreader.ui.user.login;

import android.widget.TextView;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ActivityLoginBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import app.image.CountdownTimer;

public final class CountdownCallback implements CountdownTimer.TimerListener {
    public final ActivityLoginBinding binding;
    public final LoginActivity activity;

    @Override
    public final void onFinish() {
        binding.btnLoginCode.setText(activity.getString(R.string.login_get_code));
        binding.btnLoginCode.setEnabled(true);
    }

    @Override
    public final void run() {
        TextView codeButton = binding.btnLoginCode;
        String format = activity.getString(R.string.login_format_code_countdown);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.login_format_code_countdown)");
        Object[] args = new Object[1];
        // The count comes from the activity's timer field, so no tick may arrive before
        // LoginActivity.initData has assigned it, or this throws.
        CountdownTimer timer = activity.timer;
        if (timer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timer");
            throw null;
        }
        args[0] = timer.remaining;
        String text = String.format(format, Arrays.copyOf(args, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        codeButton.setText(text);
    }

    public CountdownCallback(ActivityLoginBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onStop() {}

    @Override
    public final void onStart() {
        binding.btnLoginCode.setEnabled(false);
    }
}
