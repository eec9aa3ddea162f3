/*
 * Builds the image picker's look as one PictureSelectorStyle, run by AppProviders.pictureStyle
 * when getPictureStyle is first called. It fills the selection, title bar, bottom bar and window
 * animation parts in turn and attaches each to the style. Colors and strings are read from the
 * ReaderApp instance at that moment, not when the class loads.
 */
package app.image;

import androidx.core.content.ContextCompat;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ReaderApp;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import media.mp4.DimenUtils;
import anim.keyframe.CoroutineUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PictureStyleFactory extends Lambda implements Function0 {
    public static final PictureStyleFactory INSTANCE = new PictureStyleFactory();

    public PictureStyleFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PictureSelectorStyle pictureSelectorStyle = new PictureSelectorStyle();
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Grid and preview check boxes show the selection order number, and the preview screen
        // lists the selected items in a gallery strip.
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(true);
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        selectMainStyle.setSelectBackground(com.luck.picture.lib.R.drawable.ps_default_num_selector);
        selectMainStyle.setPreviewSelectBackground(com.luck.picture.lib.R.drawable.ps_preview_checkbox_selector);
        // Send button before anything is selected: library background, library grey text and the
        // library's send label.
        selectMainStyle.setSelectNormalBackgroundResources(com.luck.picture.lib.R.drawable.ps_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(ReaderApp.ReaderAppUtils.getInstance(), com.luck.picture.lib.R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(ReaderApp.ReaderAppUtils.getInstance().getString(com.luck.picture.lib.R.string.ps_send));
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_item_bg);
        // Gallery strip items are 52dp, converted to whole pixels by rounding.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DimenUtils.roundToInt(CoroutineUtils.dpToPx(52.0f)));
        selectMainStyle.setPreviewSelectText(ReaderApp.ReaderAppUtils.getInstance().getString(com.luck.picture.lib.R.string.ps_select));
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(ReaderApp.ReaderAppUtils.getInstance(), R.color.white));
        selectMainStyle.setPreviewSelectMarginRight(DimenUtils.roundToInt(CoroutineUtils.dpToPx(6.0f)));
        // Send button once items are selected, using the library's counting send label in white.
        selectMainStyle.setSelectBackgroundResources(com.luck.picture.lib.R.drawable.ps_select_complete_bg);
        selectMainStyle.setSelectText(ReaderApp.ReaderAppUtils.getInstance().getString(com.luck.picture.lib.R.string.ps_send_num));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(ReaderApp.ReaderAppUtils.getInstance(), R.color.white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(ReaderApp.ReaderAppUtils.getInstance(), R.color.c_F0F0F4));
        // Layout flags for the complete button, the preview select control and grid edge spacing,
        // as the picker library defines them.
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle);
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // Title bar without a cancel button and with the album title on the left, using library
        // drawables for the album chip, its arrow and the preview back button.
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(com.luck.picture.lib.R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(com.luck.picture.lib.R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(com.luck.picture.lib.R.drawable.ps_ic_normal_back);
        pictureSelectorStyle.setTitleBarStyle(titleBarStyle);
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // Bottom bar in preview: library half-grey background, 16sp preview text from the app's
        // own strings, and no count tips on the complete button.
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(ReaderApp.ReaderAppUtils.getInstance(), com.luck.picture.lib.R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(ReaderApp.ReaderAppUtils.getInstance().getString(R.string.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(ReaderApp.ReaderAppUtils.getInstance(), R.color.c_4672EB));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(ReaderApp.ReaderAppUtils.getInstance().getString(R.string.ps_select_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(ReaderApp.ReaderAppUtils.getInstance(), R.color.white));
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
        PictureWindowAnimationStyle pictureWindowAnimationStyle = new PictureWindowAnimationStyle();
        // Picker screens use the library's up-in enter and down-out exit animations; the finished
        // style is returned to the lazy holder, which keeps it.
        pictureWindowAnimationStyle.setActivityEnterAnimation(com.luck.picture.lib.R.anim.ps_anim_up_in);
        pictureWindowAnimationStyle.setActivityExitAnimation(com.luck.picture.lib.R.anim.ps_anim_down_out);
        pictureSelectorStyle.setWindowAnimationStyle(pictureWindowAnimationStyle);
        return pictureSelectorStyle;
    }
}
