package app.read.time;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwnerKt;

import account.AccountCoroutine;
import anim.keyframe.CoroutineUtils;
import app.image.PrefsStore;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.ReadViewModel;
import com.cyvato.kbreader.ui.splash.SplashActivity;
import com.cyvato.kbreader.ui.user.account.UserAccountActivity;

import java.lang.ref.WeakReference;

/** Dialog button handler; {@code type} selects which screen's action runs. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    /**
     * The pressed button index is ignored and type alone picks the action. The activity must be
     * the matching subclass or the cast fails.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.type) {
            case 0: {
            ReadActivity readActivity = (ReadActivity) activity;
            WeakReference<ReadActivity> weakReference = ReadActivity.activityRef;
            z8.j_2.f(readActivity, "this$0");
            ReadViewModel viewModel = readActivity.getViewModel();
            // Adds the book to the shelf on a scope from CoroutineUtils, not on the activity's
            // lifecycle scope that the default case uses.
            l7.u_2.k(CoroutineUtils.createDefaultScope(), h9.o0.b, 0, new AddBookShelfCoroutine(viewModel, null), 2);
            return;
        }
            case 1: {
            SplashActivity splashActivity = (SplashActivity) activity;
            int i12 = SplashActivity.DEFAULT_VALUE;
            z8.j_2.f(splashActivity, "this$0");
            SharedPreferences sharedPreferences = PrefsStore.preferences;
            // The agreement flag is stored before the next step runs, so it is saved even if that
            // step fails.
            PrefsStore.put("is_agree_to_agreement", Boolean.TRUE);
            splashActivity.afterAgreeToAgreement();
            return;
        }
            // Type 2 and any unknown type run the account coroutine on the activity's lifecycle
            // scope.
            default: {
            UserAccountActivity userAccountActivity = (UserAccountActivity) activity;
            int i13 = UserAccountActivity.defaultIndex;
            z8.j_2.f(userAccountActivity, "this$0");
            l7.u_2.k(LifecycleOwnerKt.getLifecycleScope(userAccountActivity), h9.o0.b, 0, new AccountCoroutine(userAccountActivity, null), 2);
            return;
        }
        }
    }

    public DialogClickHandler(BaseActivity baseActivity, int i10) {
        this.type = i10;
        this.activity = baseActivity;
    }
}
