/*
 * Runs one dialog button action chosen by type on the activity given to the constructor. The
 * actions are adding the current book to the shelf from the reader, accepting the agreement on the
 * splash screen, or starting an account coroutine. The activity must match the cast its type uses,
 * and types other than 0 and 1 take the account branch. The button index passed to onClick is not
 * read.
 */
package app.read.time;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import account.AccountCoroutine;
import anim.keyframe.CoroutineUtils;
import app.image.PrefsStore;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.ReadViewModel;
import com.cyvato.kbreader.ui.splash.SplashActivity;
import com.cyvato.kbreader.ui.user.account.UserAccountActivity;


/** Dialog button handler; {@code type} selects which screen's action runs. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.type) {
            case 0: {
            ReadActivity readActivity = (ReadActivity) activity;
            Intrinsics.checkNotNullParameter(readActivity, "this$0");
            ReadViewModel viewModel = readActivity.getViewModel();
            // The shelf add runs on the IO dispatcher in a scope from
            // CoroutineUtils.createDefaultScope, not in the activity's lifecycle scope.
            BuildersKt.launch(CoroutineUtils.createDefaultScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> AddBookShelfCoroutineKt.addBookShelf(viewModel, continuation));
            return;
        }
            case 1: {
            SplashActivity splashActivity = (SplashActivity) activity;
            Intrinsics.checkNotNullParameter(splashActivity, "this$0");
            // The agreement flag is stored before afterAgreeToAgreement runs, so the splash flow
            // continues with the flag already saved.
            PrefsStore.put("is_agree_to_agreement", Boolean.TRUE);
            splashActivity.afterAgreeToAgreement();
            return;
        }
            default: {
            UserAccountActivity userAccountActivity = (UserAccountActivity) activity;
            Intrinsics.checkNotNullParameter(userAccountActivity, "this$0");
            // Launched in the activity's lifecycleScope on IO, so the account coroutine is
            // cancelled when the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(userAccountActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AccountCoroutine(userAccountActivity, null));
            return;
        }
        }
    }

    public DialogClickHandler(BaseActivity baseActivity, int i10) {
        this.type = i10;
        this.activity = baseActivity;
    }
}
