/*
 * Holds every view of the reading screen: the page view, the chapter list, the cover image, the
 * catalog and setting buttons, and four popups. It also holds the bindings of the top and bottom
 * menu layouts, and assigns several views to more than one field name. Callers build it from views
 * and nested bindings they have already created, and getRoot returns the FrameLayout.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.ui.read.page.PageView;
import com.cyvato.kbreader.ui.read.read_menu.ChapterListView;
import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;
import com.cyvato.kbreader.ui.read.read_menu.ReadLongPressPop;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityReadBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView catalogButton;

    @NonNull
    public final ChapterListView chapterList;

    @NonNull
    public final ImageView settingButton;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ReadAdjustMarginPop marginPopup;

    @NonNull
    public final ReadInterfacePop interfacePopup;

    @NonNull
    public final ReadLongPressPop longPressPopup;

    @NonNull
    public final ReadOtherSettingPop otherSettingPopup;

    @NonNull
    public final PageView pageView;

    @NonNull
    public final ConstraintLayout readLayout;

    /**
     * A nested binding object rather than a View; its own getRoot gives the menu view.
     */
    @NonNull
    public final ViewReadMenuBottomBinding bottomMenu;

    /**
     * A nested binding for the top menu, held the same way as bottomMenu.
     */
    @NonNull
    public final ViewReadMenuTopBinding topMenu;

    /** The same views under the names the reader's listeners use for them. */
    public final ChapterListView clvChapterList, chapterListView;
    public final ReadInterfacePop readInterfacePop, interfacePop;
    public final ReadAdjustMarginPop marginPop;
    public final ReadOtherSettingPop readOtherSettingPop, otherSettingPop;
    public final ViewReadMenuBottomBinding readMenu;

    /**
     * catalogButton and settingButton are both ImageViews and come next to each other, so swapping
     * them compiles but wires each button to the other's field.
     */
    public ActivityReadBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout readLayout,
            @NonNull ChapterListView chapterList, @NonNull ImageView catalogButton, @NonNull ImageView settingButton,
            @NonNull ShapeableImageView coverImage, @NonNull LinearLayout bottomBar, @NonNull ReadAdjustMarginPop marginPopup,
            @NonNull ReadInterfacePop interfacePopup, @NonNull ReadLongPressPop longPressPopup,
            @NonNull ReadOtherSettingPop otherSettingPopup, @NonNull PageView pageView,
            @NonNull ViewReadMenuBottomBinding bottomMenu, @NonNull ViewReadMenuTopBinding topMenu) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.catalogButton = catalogButton;
        this.chapterList = chapterList;
        this.settingButton = settingButton;
        this.coverImage = coverImage;
        this.marginPopup = marginPopup;
        this.interfacePopup = interfacePopup;
        this.longPressPopup = longPressPopup;
        this.otherSettingPopup = otherSettingPopup;
        this.pageView = pageView;
        this.readLayout = readLayout;
        this.bottomMenu = bottomMenu;
        this.topMenu = topMenu;
        // Chained assignment stores one ChapterListView in clvChapterList, chapterListView and
        // chapterList.
        this.clvChapterList = this.chapterListView = chapterList;
        this.readInterfacePop = this.interfacePop = interfacePopup;
        this.marginPop = marginPopup;
        this.readOtherSettingPop = this.otherSettingPop = otherSettingPopup;
        // readMenu and bottomMenu are the same nested binding.
        this.readMenu = bottomMenu;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
