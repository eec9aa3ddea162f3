/*
 * Maps each callback of the other-settings popup onto one action of the reading activity: a page
 * reload, a screen-timeout update, recreating the activity, setting up the status bar or changing
 * the orientation. Each handler acts only on the activity it was built with.
 */
package app.read.time;

import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class OtherSettingListener implements ReadOtherSettingPop.OtherSettingCallback {
    public final ReadActivity activity;

    public OtherSettingListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        PageLoader loader = activity.pageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
            throw null;
        }
        loader.reloadPage();
    }

    @Override
    public void onPageTurnMode(int index) {
        // getOrNull returns null for an index outside timeoutOptions (for example index 5 on a
        // 3-entry array), and then -1 is stored.
        Integer minutes = (Integer) ArraysKt.getOrNull(activity.timeoutOptions, index);
        activity.autoOffMinutes = minutes != null ? minutes : -1;
        // Runs after autoOffMinutes is set, so the new value is the one applied.
        ReadActivity.applyScreenTimeout(activity);
    }

    @Override
    public void onFontSettings() {
        activity.recreate();
    }

    @Override
    public void onMoreSettings() {
        activity.setupStatusBar();
    }

    @Override
    public void onReset() {
        activity.setScreenOrientation(activity.readConfig.screenDirection);
    }
}
