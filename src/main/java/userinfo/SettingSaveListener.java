/*
 * Handles the confirm button of a privacy choice dialog. It writes the last recorded choice index
 * into the config field that matches menuId. It then saves the whole config through
 * setUserPrivacyConfig on the IO dispatcher in the activity's lifecycle scope.
 */
package userinfo;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.cyvato.kbreader.ui.user.info.UserInfoActivity;

import app.model2.UserPrivacyConfig;
import com.cyvato.kbreader.R;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SettingSaveListener implements DialogInterface.OnClickListener {
    public final int menuId;
    public final UserPrivacyConfig settings;
    /**
     * Shared with the choice listener that stores the tapped index; read only when confirm is
     * clicked.
     */
    public final Ref.IntRef selectedIndex;
    public final UserInfoActivity activity;

    public SettingSaveListener(int menuId, UserPrivacyConfig settings, Ref.IntRef selectIndex, UserInfoActivity activity) {
        this.menuId = menuId;
        this.settings = settings;
        this.selectedIndex = selectIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserInfoActivity this$0 = this.activity;
        final int menuId = this.menuId;
        final UserPrivacyConfig settings = this.settings;
        final Ref.IntRef selectIndex = this.selectedIndex;

        // E.g. menuId setting_privacy_shelf with index 1 sets hideShelf to 1 and leaves the other
        // three fields as they were.
        switch(menuId) {
            case R.string.setting_privacy_article:
                settings.hideArticle = selectIndex.element;
                break;

            case R.string.setting_privacy_comment:
                settings.hideComment = selectIndex.element;
                break;

            case R.string.setting_privacy_essay:
                settings.hideEssay = selectIndex.element;
                break;

            case R.string.setting_privacy_shelf:
                settings.hideShelf = selectIndex.element;
                break;

            // An unrecognised menuId changes no field, but the config is still sent below.
            default:
                break;
        }

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SetUserPrivacyConfigTaskKt.setUserPrivacyConfig(this$0, settings, continuation));
    }
}
