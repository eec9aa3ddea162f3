/*
 * Answers the reading menu's callbacks by pushing settings into the page loader, the page view and
 * the margin popup held by the activity and its binding. Most handlers end by reloading the page
 * or by jumping back to the current chapter and page index. That way a change is drawn again
 * without moving the reader's place. The loader, the margin popup's animations and the popup's
 * binding are late-set fields: each is checked before use and throws if still unset.
 */
package app.read.time;

import android.view.View;
import android.view.animation.Animation;

import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.page.PageView;
import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

import kotlin.jvm.internal.Intrinsics;

public final class ReadMenuListener implements ReadInterfacePop.Callback {
    public final ReadActivity activity;
    public final ActivityReadBinding binding;

    public ReadMenuListener(ActivityReadBinding binding, ReadActivity activity) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void refresh() {
        PageLoader loader = activity.pageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
            throw null;
        }
        // Redraws the current page without recomputing margins or typefaces.
        loader.reloadPage();
    }

    @Override
    public void onSettingChanged() {
        // The theme is applied before the backgrounds and the tip text colour are read from the
        // config.
        activity.readConfig.applyTheme();
        binding.bottomBar.setBackground(activity.readConfig.getBackground(activity));
        binding.pageView.setBackground(activity.readConfig.getBackground(activity));

        PageView pageView = binding.pageView;
        // The tip text colour is read from the page view's own readConfig, not from the
        // activity's.
        pageView.tipView.setTextColor(pageView.readConfig.textColor);

        PageLoader loader = activity.pageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
            throw null;
        }
        loader.reloadPage();
    }

    @Override
    public void onPageModeChanged() {
        PageLoader loader = activity.pageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
            throw null;
        }
        // Same order as MarginSettingListener.onHide: margins, then typefaces, then a jump to the
        // same chapter and page so the current position is laid out again.
        loader.calcMargins();
        loader.updateTypefaces();
        loader.jumpToPosition(loader.chapterIndex, loader.pageIndex);
    }

    @Override
    public void onMenuDismissed() {
        PageLoader loader = activity.pageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
            throw null;
        }
        // The stored page mode is given to the loader and the view alike.
        int pageMode = loader.pageMode = activity.readConfig.pageMode;
        // The view gets the current top and bottom margins along with the mode, before the jump
        // draws the same chapter and page.
        loader.pageView.setPageConfig(pageMode, loader.marginTop, loader.marginBottom);
        loader.jumpToPosition(loader.chapterIndex, loader.pageIndex);
    }

    @Override
    public void onThemeChanged() {
        ReadInterfacePop menu = binding.interfacePopup;
        // The reading menu is hidden first, and then the margin popup takes its place.
        menu.hideMenu();

        ReadAdjustMarginPop marginPopup = binding.marginPopup;
        // An already visible popup is left alone, so its entry animation is not
        // restarted.
        if (marginPopup.getVisibility() != View.VISIBLE) {
            marginPopup.setVisibility(View.VISIBLE);
            Animation bottomOut = marginPopup.bottomOut;
            if (bottomOut == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomOut");
                throw null;
            }
            // Both animations are cancelled before the entry animation starts, so a running exit
            // animation does not overlap it.
            bottomOut.cancel();
            Animation bottomIn = marginPopup.bottomIn;
            if (bottomIn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomIn");
                throw null;
            }
            bottomIn.cancel();
            ViewPopAdjustMarginBinding popupBinding = marginPopup.binding;
            if (popupBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View root = popupBinding.root;
            Animation showAnimation = marginPopup.bottomIn;
            if (showAnimation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomIn");
                throw null;
            }
            // The entry animation runs on the root view from the popup's binding, not on the popup
            // view itself.
            root.startAnimation(showAnimation);
        }
    }
}
