package dialog;

import android.content.DialogInterface;

import com.cyvato.kbreader.ui.splash.SplashActivity;

import app.image.PrefsStore;

/** The privacy dialog's "agree": the consent is saved, then the start goes on. */
public final class AgreeClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public AgreeClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsStore.put("is_agree_to_agreement", true);
        activity.afterAgreeToAgreement();
    }
}
