/*
 * Gives the margin adjustment pop typed access to its views. The constructor takes the scroll root
 * first. It then takes the three section icons, the three header and content pairs, eleven
 * sliders, and a reset and value label for each slider, in that order, and only stores them.
 * expandIcon is a second name for thirdSectionIcon, and getRoot returns the NestedScrollView.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * Binding of view_pop_adjust_margin: three sections (spacing, header/footer margins, body margins),
 * each with its header, toggle icon and content, and per value a slider, a value label and a reset.
 * The "margin" sliders are the header/footer (tip) paddings.
 */
public final class ViewPopAdjustMarginBinding implements ViewBinding {
    /**
     * The scroll container around all three sections; this is the view getRoot returns.
     */
    public final NestedScrollView root;
    /**
     * One toggle icon per section, in the same first-to-third order as the header and content
     * pairs below.
     */
    public final ImageView firstSectionIcon;
    public final ImageView secondSectionIcon;
    public final ImageView thirdSectionIcon;
    public final LinearLayout firstSectionHeader;
    public final LinearLayout firstSectionContent;
    public final LinearLayout secondSectionHeader;
    public final LinearLayout secondSectionContent;
    public final LinearLayout thirdSectionHeader;
    public final LinearLayout thirdSectionContent;
    /**
     * Eleven sliders. Each is paired by name with a Value label that shows its setting and a Reset
     * text; for example, lineSpacingSlider goes with lineSpacingValue and lineSpacingReset.
     */
    public final Slider lineSpacingSlider;
    public final Slider marginBottomSlider;
    public final Slider marginLeftSlider;
    public final Slider marginRightSlider;
    public final Slider marginTopSlider;
    public final Slider paragraphSpacingSlider;
    /**
     * Four padding sliders, one per side. They are fields separate from the four margin sliders
     * for the same sides.
     */
    public final Slider paddingBottomSlider;
    public final Slider paddingLeftSlider;
    public final Slider paddingRightSlider;
    public final Slider paddingTopSlider;
    public final Slider letterSpacingSlider;
    /**
     * Labels come in pairs named after their slider, reset before value, matching the
     * constructor's parameter order.
     */
    public final TextView lineSpacingReset;
    public final TextView lineSpacingValue;
    public final TextView marginBottomReset;
    public final TextView marginBottomValue;
    public final TextView marginLeftReset;
    public final TextView marginLeftValue;
    public final TextView marginRightReset;
    public final TextView marginRightValue;
    public final TextView marginTopReset;
    public final TextView marginTopValue;
    public final TextView paragraphSpacingReset;
    public final TextView paragraphSpacingValue;
    public final TextView paddingBottomReset;
    public final TextView paddingBottomValue;
    public final TextView paddingLeftReset;
    public final TextView paddingLeftValue;
    public final TextView paddingRightReset;
    public final TextView paddingRightValue;
    public final TextView paddingTopReset;
    public final TextView paddingTopValue;
    public final TextView letterSpacingReset;
    public final TextView letterSpacingValue;
    /** The same views under the names the pop's listeners use for them. */
    public final ImageView expandIcon;

    /**
     * Forty-three positional parameters, many of the same type. Sliders and text views are told
     * apart only by position, so a caller swapping two of them binds the wrong view without any
     * error. No argument is checked for null.
     */
    public ViewPopAdjustMarginBinding(NestedScrollView root,
            ImageView firstSectionIcon,
            ImageView secondSectionIcon,
            ImageView thirdSectionIcon,
            LinearLayout firstSectionHeader,
            LinearLayout firstSectionContent,
            LinearLayout secondSectionHeader,
            LinearLayout secondSectionContent,
            LinearLayout thirdSectionHeader,
            LinearLayout thirdSectionContent,
            Slider lineSpacingSlider,
            Slider marginBottomSlider,
            Slider marginLeftSlider,
            Slider marginRightSlider,
            Slider marginTopSlider,
            Slider paragraphSpacingSlider,
            Slider paddingBottomSlider,
            Slider paddingLeftSlider,
            Slider paddingRightSlider,
            Slider paddingTopSlider,
            Slider letterSpacingSlider,
            TextView lineSpacingReset,
            TextView lineSpacingValue,
            TextView marginBottomReset,
            TextView marginBottomValue,
            TextView marginLeftReset,
            TextView marginLeftValue,
            TextView marginRightReset,
            TextView marginRightValue,
            TextView marginTopReset,
            TextView marginTopValue,
            TextView paragraphSpacingReset,
            TextView paragraphSpacingValue,
            TextView paddingBottomReset,
            TextView paddingBottomValue,
            TextView paddingLeftReset,
            TextView paddingLeftValue,
            TextView paddingRightReset,
            TextView paddingRightValue,
            TextView paddingTopReset,
            TextView paddingTopValue,
            TextView letterSpacingReset,
            TextView letterSpacingValue) {
        // Each assignment copies the parameter of the same name; only expandIcon at the end is
        // derived instead of passed.
        this.root = root;
        this.firstSectionIcon = firstSectionIcon;
        this.secondSectionIcon = secondSectionIcon;
        this.thirdSectionIcon = thirdSectionIcon;
        this.firstSectionHeader = firstSectionHeader;
        this.firstSectionContent = firstSectionContent;
        this.secondSectionHeader = secondSectionHeader;
        this.secondSectionContent = secondSectionContent;
        this.thirdSectionHeader = thirdSectionHeader;
        this.thirdSectionContent = thirdSectionContent;
        this.lineSpacingSlider = lineSpacingSlider;
        this.marginBottomSlider = marginBottomSlider;
        this.marginLeftSlider = marginLeftSlider;
        this.marginRightSlider = marginRightSlider;
        this.marginTopSlider = marginTopSlider;
        this.paragraphSpacingSlider = paragraphSpacingSlider;
        this.paddingBottomSlider = paddingBottomSlider;
        this.paddingLeftSlider = paddingLeftSlider;
        this.paddingRightSlider = paddingRightSlider;
        this.paddingTopSlider = paddingTopSlider;
        this.letterSpacingSlider = letterSpacingSlider;
        this.lineSpacingReset = lineSpacingReset;
        this.lineSpacingValue = lineSpacingValue;
        this.marginBottomReset = marginBottomReset;
        this.marginBottomValue = marginBottomValue;
        this.marginLeftReset = marginLeftReset;
        this.marginLeftValue = marginLeftValue;
        this.marginRightReset = marginRightReset;
        this.marginRightValue = marginRightValue;
        this.marginTopReset = marginTopReset;
        this.marginTopValue = marginTopValue;
        this.paragraphSpacingReset = paragraphSpacingReset;
        this.paragraphSpacingValue = paragraphSpacingValue;
        this.paddingBottomReset = paddingBottomReset;
        this.paddingBottomValue = paddingBottomValue;
        this.paddingLeftReset = paddingLeftReset;
        this.paddingLeftValue = paddingLeftValue;
        this.paddingRightReset = paddingRightReset;
        this.paddingRightValue = paddingRightValue;
        this.paddingTopReset = paddingTopReset;
        this.paddingTopValue = paddingTopValue;
        this.letterSpacingReset = letterSpacingReset;
        this.letterSpacingValue = letterSpacingValue;
        // expandIcon and thirdSectionIcon are one ImageView, so a rotation or image change made
        // through either name shows on the same icon.
        this.expandIcon = thirdSectionIcon;
    }

    @Override
    public View getRoot() {
        // Returns the NestedScrollView passed to the constructor.
        return root;
    }
}
