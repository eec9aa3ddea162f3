/*
 * A slide-up panel that edits the shared ReadConfig values for line, paragraph and letter spacing
 * and for four margins and four paddings. Each value has a slider, a value label and a reset
 * button. The constructor inflates the layout, finds every child view by id, builds the binding,
 * loads the slide-in and slide-out animations and sets the slider ranges. setListener must run
 * after construction: it stores the callback, attaches the header, slider and reset handlers, and
 * then copies the current settings into the labels and sliders. hide plays the slide-out animation
 * on the inner root view.
 */
package com.cyvato.kbreader.ui.read.read_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import media.mp4.Mp4Extractor;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.category.ClickHandler;
import app.category.ContentClickListener;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding;
import com.google.android.material.slider.Slider;
import app.read.page.ReadConfig;
import listeners.ClickDispatcher;
import listeners.CoverClickListener;
import app.reader.listener.AdjustMarginHideAnimationListener;
import app.reader.listener.AdjustMarginShowAnimationListener;
import app.reader.listener.PaddingSliderValueListener;
import app.reader.listener.LetterSpacingListener;
import app.reader.listener.LetterSpacingTouchListener;
import app.reader.listener.LineSpacingListener;
import app.reader.listener.MarginHorizontalTouchListener;
import app.reader.listener.MarginVerticalTouchListener;
import app.reader.listener.PaddingSliderTouchListener;
import app.reader.listener.ParagraphSpacingListener;
import app.reader.listener.ResetMarginClickListener;
import app.adapter.listener.ExpandableTagListener;

import java.util.Arrays;

public final class ReadAdjustMarginPop extends FrameLayout {
    /**
     * Assigned only when every looked-up view exists; otherwise the constructor throws before
     * reaching the assignment.
     */
    public ViewPopAdjustMarginBinding binding;
    /**
     * Both animations are loaded in the constructor after the binding; hide cancels both before it
     * starts bottomOut.
     */
    public Animation bottomIn;
    public Animation bottomOut;
    /**
     * Stays null until setListener runs. The touch and reset handlers built there receive this
     * pop-up itself, which gives them access to this public field.
     */
    public Callback listener;
    /**
     * This is the shared instance, not a copy, so every pop-up and reader that uses
     * ReadConfig.instance sees the same values.
     */
    public final ReadConfig settings;

    /**
     * Combines both listener types into the single callback the pop-up stores. Its one onShow
     * satisfies MarginChangeListener as well. Unless an implementer overrides it, onChanged is
     * routed to onHide, so a change reported through OnSettingChangeListener ends in the same call
     * as a hide.
     */
    public interface Callback extends MarginChangeListener, OnSettingChangeListener {
        void onHide();

        void onShow();

        @Override
        default void onChanged() {
            onHide();
        }
    }

    /** The callback as the margin resets see it: onShow re-lays the page for the new size. */
    public interface MarginChangeListener {
        void onShow();
    }

    /** The callback as the letter-spacing reset sees it: onChanged re-lays the spacing. */
    public interface OnSettingChangeListener {
        void onChanged();
    }

    /**
     * Needs a layout whose inflated root is a NestedScrollView containing every id looked up
     * below. If any id is absent, a NullPointerException names the first missing one. A root of
     * another type fails the cast with a ClassCastException.
     */
    public ReadAdjustMarginPop(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Shared reader settings, created on first use
        if (ReadConfig.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating their own instance.
            synchronized (ReadConfig.class) {
                if (ReadConfig.instance == null) {
                    ReadConfig.instance = new ReadConfig();
                }
            }
        }
        this.settings = ReadConfig.instance;
        // With attachToRoot false, inflate returns the layout's own root rather than this
        // FrameLayout. That is why the lookups and the cast below work on view, and why it is
        // added here by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_adjust_margin, this, false);
        addView(view);
        // Each step stores the id before its lookup, so after a break id still holds the id that
        // failed.
        int id;
        // Leaves the block with the id of the first view that is missing from the layout
        missingId:
        {
            id = 2131362223;
            // findChildViewById searches the descendants of view, not view itself, and returns
            // null rather than throwing. The lookup order decides only which id is reported when
            // several are missing.
            ImageView firstSectionIcon = ViewBindings.findChildViewById(view, id);
            if (firstSectionIcon == null) {
                break missingId;
            }
            id = 2131362224;
            ImageView secondSectionIcon = ViewBindings.findChildViewById(view, id);
            if (secondSectionIcon == null) {
                break missingId;
            }
            id = 2131362225;
            ImageView thirdSectionIcon = ViewBindings.findChildViewById(view, id);
            if (thirdSectionIcon == null) {
                break missingId;
            }
            id = 2131362327;
            LinearLayout firstSectionHeader = ViewBindings.findChildViewById(view, id);
            if (firstSectionHeader == null) {
                break missingId;
            }
            id = 2131362328;
            LinearLayout firstSectionContent = ViewBindings.findChildViewById(view, id);
            if (firstSectionContent == null) {
                break missingId;
            }
            id = 2131362329;
            LinearLayout secondSectionHeader = ViewBindings.findChildViewById(view, id);
            if (secondSectionHeader == null) {
                break missingId;
            }
            id = 2131362330;
            LinearLayout secondSectionContent = ViewBindings.findChildViewById(view, id);
            if (secondSectionContent == null) {
                break missingId;
            }
            id = 2131362331;
            LinearLayout thirdSectionHeader = ViewBindings.findChildViewById(view, id);
            if (thirdSectionHeader == null) {
                break missingId;
            }
            id = 2131362332;
            LinearLayout thirdSectionContent = ViewBindings.findChildViewById(view, id);
            if (thirdSectionContent == null) {
                break missingId;
            }
            // The cast depends only on the type of the layout root, not on the lookups around it.
            NestedScrollView rootView = (NestedScrollView) view;
            id = 2131362585;
            Slider lineSpacingSlider = ViewBindings.findChildViewById(view, id);
            if (lineSpacingSlider == null) {
                break missingId;
            }
            id = 2131362586;
            Slider marginBottomSlider = ViewBindings.findChildViewById(view, id);
            if (marginBottomSlider == null) {
                break missingId;
            }
            id = 2131362587;
            Slider marginLeftSlider = ViewBindings.findChildViewById(view, id);
            if (marginLeftSlider == null) {
                break missingId;
            }
            id = 2131362588;
            Slider marginRightSlider = ViewBindings.findChildViewById(view, id);
            if (marginRightSlider == null) {
                break missingId;
            }
            id = 2131362589;
            Slider marginTopSlider = ViewBindings.findChildViewById(view, id);
            if (marginTopSlider == null) {
                break missingId;
            }
            id = 2131362590;
            Slider paragraphSpacingSlider = ViewBindings.findChildViewById(view, id);
            if (paragraphSpacingSlider == null) {
                break missingId;
            }
            id = 2131362592;
            Slider paddingBottomSlider = ViewBindings.findChildViewById(view, id);
            if (paddingBottomSlider == null) {
                break missingId;
            }
            id = 2131362593;
            Slider paddingLeftSlider = ViewBindings.findChildViewById(view, id);
            if (paddingLeftSlider == null) {
                break missingId;
            }
            id = 2131362594;
            Slider paddingRightSlider = ViewBindings.findChildViewById(view, id);
            if (paddingRightSlider == null) {
                break missingId;
            }
            id = 2131362595;
            Slider paddingTopSlider = ViewBindings.findChildViewById(view, id);
            if (paddingTopSlider == null) {
                break missingId;
            }
            id = 2131362596;
            Slider letterSpacingSlider = ViewBindings.findChildViewById(view, id);
            if (letterSpacingSlider == null) {
                break missingId;
            }
            id = 2131362806;
            TextView lineSpacingReset = ViewBindings.findChildViewById(view, id);
            if (lineSpacingReset == null) {
                break missingId;
            }
            id = 2131362807;
            TextView lineSpacingValue = ViewBindings.findChildViewById(view, id);
            if (lineSpacingValue == null) {
                break missingId;
            }
            id = 2131362817;
            TextView marginBottomReset = ViewBindings.findChildViewById(view, id);
            if (marginBottomReset == null) {
                break missingId;
            }
            id = 2131362818;
            TextView marginBottomValue = ViewBindings.findChildViewById(view, id);
            if (marginBottomValue == null) {
                break missingId;
            }
            id = 2131362819;
            TextView marginLeftReset = ViewBindings.findChildViewById(view, id);
            if (marginLeftReset == null) {
                break missingId;
            }
            id = 2131362820;
            TextView marginLeftValue = ViewBindings.findChildViewById(view, id);
            if (marginLeftValue == null) {
                break missingId;
            }
            id = 2131362821;
            TextView marginRightReset = ViewBindings.findChildViewById(view, id);
            if (marginRightReset == null) {
                break missingId;
            }
            id = 2131362822;
            TextView marginRightValue = ViewBindings.findChildViewById(view, id);
            if (marginRightValue == null) {
                break missingId;
            }
            id = 2131362823;
            TextView marginTopReset = ViewBindings.findChildViewById(view, id);
            if (marginTopReset == null) {
                break missingId;
            }
            id = 2131362824;
            TextView marginTopValue = ViewBindings.findChildViewById(view, id);
            if (marginTopValue == null) {
                break missingId;
            }
            id = 2131362826;
            TextView paragraphSpacingReset = ViewBindings.findChildViewById(view, id);
            if (paragraphSpacingReset == null) {
                break missingId;
            }
            id = 2131362827;
            TextView paragraphSpacingValue = ViewBindings.findChildViewById(view, id);
            if (paragraphSpacingValue == null) {
                break missingId;
            }
            id = 2131362917;
            TextView paddingBottomReset = ViewBindings.findChildViewById(view, id);
            if (paddingBottomReset == null) {
                break missingId;
            }
            id = 2131362918;
            TextView paddingBottomValue = ViewBindings.findChildViewById(view, id);
            if (paddingBottomValue == null) {
                break missingId;
            }
            id = 2131362919;
            TextView paddingLeftReset = ViewBindings.findChildViewById(view, id);
            if (paddingLeftReset == null) {
                break missingId;
            }
            id = 2131362920;
            TextView paddingLeftValue = ViewBindings.findChildViewById(view, id);
            if (paddingLeftValue == null) {
                break missingId;
            }
            id = 2131362921;
            TextView paddingRightReset = ViewBindings.findChildViewById(view, id);
            if (paddingRightReset == null) {
                break missingId;
            }
            id = 2131362922;
            TextView paddingRightValue = ViewBindings.findChildViewById(view, id);
            if (paddingRightValue == null) {
                break missingId;
            }
            id = 2131362923;
            TextView paddingTopReset = ViewBindings.findChildViewById(view, id);
            if (paddingTopReset == null) {
                break missingId;
            }
            id = 2131362924;
            TextView paddingTopValue = ViewBindings.findChildViewById(view, id);
            if (paddingTopValue == null) {
                break missingId;
            }
            id = 2131362957;
            TextView letterSpacingReset = ViewBindings.findChildViewById(view, id);
            if (letterSpacingReset == null) {
                break missingId;
            }
            id = 2131362958;
            TextView letterSpacingValue = ViewBindings.findChildViewById(view, id);
            if (letterSpacingValue == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The binding must exist before the range
            // settings below, which read through it.
            this.binding = new ViewPopAdjustMarginBinding(rootView,
                    firstSectionIcon, secondSectionIcon, thirdSectionIcon,
                    firstSectionHeader, firstSectionContent, secondSectionHeader,
                    secondSectionContent, thirdSectionHeader, thirdSectionContent,
                    lineSpacingSlider, marginBottomSlider, marginLeftSlider, marginRightSlider,
                    marginTopSlider, paragraphSpacingSlider, paddingBottomSlider, paddingLeftSlider,
                    paddingRightSlider, paddingTopSlider, letterSpacingSlider,
                    lineSpacingReset, lineSpacingValue, marginBottomReset, marginBottomValue,
                    marginLeftReset, marginLeftValue, marginRightReset, marginRightValue,
                    marginTopReset, marginTopValue, paragraphSpacingReset, paragraphSpacingValue,
                    paddingBottomReset, paddingBottomValue, paddingLeftReset, paddingLeftValue,
                    paddingRightReset, paddingRightValue, paddingTopReset, paddingTopValue,
                    letterSpacingReset, letterSpacingValue);
            // The show and hide animation listeners are attached once here, so every later play of
            // either animation reaches them.
            Animation bottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in);
            this.bottomIn = bottomInAnimation;
            bottomInAnimation.setAnimationListener(new AdjustMarginShowAnimationListener(this));
            Animation bottomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
            this.bottomOut = bottomOutAnimation;
            bottomOutAnimation.setAnimationListener(new AdjustMarginHideAnimationListener(this));
            ViewPopAdjustMarginBinding binding = this.binding;
            // These ranges limit what setListener may load. Material's Slider throws an
            // IllegalStateException when it validates a value outside valueFrom..valueTo. A stored
            // line spacing of 2.0 is accepted, while 3.5 fails.
            binding.lineSpacingSlider.setValueFrom(0.5F);
            binding.lineSpacingSlider.setValueTo(3.0F);
            binding.paragraphSpacingSlider.setValueFrom(1.0F);
            binding.paragraphSpacingSlider.setValueTo(5.0F);
            binding.letterSpacingSlider.setValueFrom(-0.5F);
            binding.letterSpacingSlider.setValueTo(0.5F);
            // Only the upper end is set for the eight margin and padding sliders; their lower end
            // stays as the layout or the Slider default gives it. A stored value of 120 lies above
            // this limit of 100.
            binding.marginTopSlider.setValueTo(100.0F);
            binding.marginBottomSlider.setValueTo(100.0F);
            binding.marginLeftSlider.setValueTo(100.0F);
            binding.marginRightSlider.setValueTo(100.0F);
            binding.paddingTopSlider.setValueTo(100.0F);
            binding.paddingBottomSlider.setValueTo(100.0F);
            binding.paddingLeftSlider.setValueTo(100.0F);
            binding.paddingRightSlider.setValueTo(100.0F);
            // Returning here skips the throw that follows the labelled block.
            return;
        }
        // getResourceName turns the failing id back into its resource name for the message. It
        // throws Resources.NotFoundException if the id has no entry.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing unless the pop-up is VISIBLE.
     */
    public final void hide() {
        if (getVisibility() == VISIBLE) {
            Animation animation = this.bottomOut;
            // Cancelling both animations stops a slide-in that is still running. It also restarts
            // a slide-out already in progress instead of letting the two overlap.
            animation.cancel();
            Animation inAnimation = this.bottomIn;
            inAnimation.cancel();
            ViewPopAdjustMarginBinding viewPopAdjustMarginBinding = this.binding;
            NestedScrollView root = viewPopAdjustMarginBinding.root;
            Animation outAnimation = this.bottomOut;
            // The animation runs on the inner NestedScrollView, not on this FrameLayout, so this
            // view's own bounds stay fixed while the content slides.
            root.startAnimation(outAnimation);
        }
    }

    /**
     * Call this once after construction. Click handlers are replaced on each call, but
     * addOnChangeListener and addOnSliderTouchListener append, so a second call stacks another set
     * of slider listeners. The current values are displayed only after all handlers are attached.
     */
    public final void setListener(Callback callback) {
        this.listener = callback;
        ViewPopAdjustMarginBinding viewPopAdjustMarginBinding = this.binding;
        // The three header handlers are given the binding alone, with no reference to this pop-up
        // or to the callback.
        viewPopAdjustMarginBinding.thirdSectionHeader.setOnClickListener(new ClickHandler(viewPopAdjustMarginBinding, 6));
        viewPopAdjustMarginBinding.firstSectionHeader.setOnClickListener(new ContentClickListener(viewPopAdjustMarginBinding, 5));
        viewPopAdjustMarginBinding.secondSectionHeader.setOnClickListener(new ExpandableTagListener(viewPopAdjustMarginBinding, 6));
        // Each spacing slider gets a value listener built on the binding and a touch listener
        // built on this pop-up.
        viewPopAdjustMarginBinding.lineSpacingSlider.addOnChangeListener(new LetterSpacingListener(viewPopAdjustMarginBinding));
        // The line and paragraph sliders are given the same label formatter type. The letter
        // spacing slider gets none here, so it keeps the Slider's default label.
        viewPopAdjustMarginBinding.lineSpacingSlider.setLabelFormatter(new Mp4Extractor(1));
        viewPopAdjustMarginBinding.lineSpacingSlider.addOnSliderTouchListener(new MarginHorizontalTouchListener(this));
        viewPopAdjustMarginBinding.paragraphSpacingSlider.addOnChangeListener(new LineSpacingListener(viewPopAdjustMarginBinding));
        viewPopAdjustMarginBinding.paragraphSpacingSlider.setLabelFormatter(new Mp4Extractor(1));
        viewPopAdjustMarginBinding.paragraphSpacingSlider.addOnSliderTouchListener(new MarginVerticalTouchListener(this));
        viewPopAdjustMarginBinding.letterSpacingSlider.addOnChangeListener(new ParagraphSpacingListener(viewPopAdjustMarginBinding));
        viewPopAdjustMarginBinding.letterSpacingSlider.addOnSliderTouchListener(new LetterSpacingTouchListener(this));
        // One value listener and one touch listener are shared by all eight margin and padding
        // sliders, so each receives events from all eight. Material passes the Slider that fired
        // as the first argument of every call.
        PaddingSliderValueListener paddingSliderValueListener = new PaddingSliderValueListener(viewPopAdjustMarginBinding);
        PaddingSliderTouchListener paddingSliderTouchListener = new PaddingSliderTouchListener(this);
        viewPopAdjustMarginBinding.marginTopSlider.addOnChangeListener(paddingSliderValueListener);
        viewPopAdjustMarginBinding.marginTopSlider.addOnSliderTouchListener(paddingSliderTouchListener);
        viewPopAdjustMarginBinding.marginBottomSlider.addOnChangeListener(paddingSliderValueListener);
        viewPopAdjustMarginBinding.marginBottomSlider.addOnSliderTouchListener(paddingSliderTouchListener);
        viewPopAdjustMarginBinding.marginLeftSlider.addOnChangeListener(paddingSliderValueListener);
        viewPopAdjustMarginBinding.marginLeftSlider.addOnSliderTouchListener(paddingSliderTouchListener);
        viewPopAdjustMarginBinding.marginRightSlider.addOnChangeListener(paddingSliderValueListener);
        viewPopAdjustMarginBinding.marginRightSlider.addOnSliderTouchListener(paddingSliderTouchListener);
        viewPopAdjustMarginBinding.paddingTopSlider.addOnChangeListener(paddingSliderValueListener);
        viewPopAdjustMarginBinding.paddingTopSlider.addOnSliderTouchListener(paddingSliderTouchListener);
        viewPopAdjustMarginBinding.paddingBottomSlider.addOnChangeListener(paddingSliderValueListener);
        viewPopAdjustMarginBinding.paddingBottomSlider.addOnSliderTouchListener(paddingSliderTouchListener);
        viewPopAdjustMarginBinding.paddingLeftSlider.addOnChangeListener(paddingSliderValueListener);
        viewPopAdjustMarginBinding.paddingLeftSlider.addOnSliderTouchListener(paddingSliderTouchListener);
        viewPopAdjustMarginBinding.paddingRightSlider.addOnChangeListener(paddingSliderValueListener);
        viewPopAdjustMarginBinding.paddingRightSlider.addOnSliderTouchListener(paddingSliderTouchListener);
        // The line and paragraph spacing resets use one handler class built with different final
        // arguments, and letter spacing uses another. All three receive both this pop-up and the
        // binding.
        viewPopAdjustMarginBinding.lineSpacingReset.setOnClickListener(new ResetMarginClickListener(this, viewPopAdjustMarginBinding, 1));
        viewPopAdjustMarginBinding.paragraphSpacingReset.setOnClickListener(new ResetMarginClickListener(this, viewPopAdjustMarginBinding, 0));
        viewPopAdjustMarginBinding.letterSpacingReset.setOnClickListener(new ClickDispatcher(2, this, viewPopAdjustMarginBinding));
        // One handler instance serves all eight margin and padding reset buttons. Android passes
        // the clicked View to onClick, so the shared instance is told which button was pressed.
        CoverClickListener coverClickListener = new CoverClickListener(3, this, viewPopAdjustMarginBinding);
        viewPopAdjustMarginBinding.marginTopReset.setOnClickListener(coverClickListener);
        viewPopAdjustMarginBinding.marginBottomReset.setOnClickListener(coverClickListener);
        viewPopAdjustMarginBinding.marginLeftReset.setOnClickListener(coverClickListener);
        viewPopAdjustMarginBinding.marginRightReset.setOnClickListener(coverClickListener);
        viewPopAdjustMarginBinding.paddingTopReset.setOnClickListener(coverClickListener);
        viewPopAdjustMarginBinding.paddingBottomReset.setOnClickListener(coverClickListener);
        viewPopAdjustMarginBinding.paddingLeftReset.setOnClickListener(coverClickListener);
        viewPopAdjustMarginBinding.paddingRightReset.setOnClickListener(coverClickListener);
        // From here the current settings are copied into the labels and sliders. The change
        // listeners are already attached, so each setValue that moves a slider also calls them,
        // with fromUser false.
        ViewPopAdjustMarginBinding currentBinding = this.binding;
        float lineSpacing = this.settings.lineSpacing;
        TextView lineSpacingText = currentBinding.lineSpacingValue;
        // String.format uses the default locale, so 1.5 shows as "1.5" in an English locale but
        // "1,5" in a German one. One decimal is kept with half-up rounding, so 1.25 shows as
        // "1.3". The Arrays.copyOf call only passes the same single argument through.
        String lineSpacingFormatted = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(lineSpacing)}, 1));
        lineSpacingText.setText(lineSpacingFormatted);
        currentBinding.lineSpacingSlider.setValue(lineSpacing);
        float paragraphSpacing = this.settings.paragraphSpacing;
        TextView paragraphSpacingText = currentBinding.paragraphSpacingValue;
        String paragraphSpacingFormatted = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(paragraphSpacing)}, 1));
        paragraphSpacingText.setText(paragraphSpacingFormatted);
        currentBinding.paragraphSpacingSlider.setValue(paragraphSpacing);
        float letterSpacing = this.settings.textLetterSpacing;
        TextView letterSpacingText = currentBinding.letterSpacingValue;
        // Two decimals are kept here, so a letter spacing of -0.1 shows as "-0.10" while the
        // slider holds the float itself.
        String letterSpacingFormatted = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(letterSpacing)}, 1));
        letterSpacingText.setText(letterSpacingFormatted);
        currentBinding.letterSpacingSlider.setValue(letterSpacing);
        // The four margin rows are filled from the tipPadding fields, and the four padding rows
        // below from the padding fields. Each int is widened to float for setValue, so 40 becomes
        // 40.0, and the label shows the plain integer "40".
        int marginTop = this.settings.tipPaddingTop;
        currentBinding.marginTopValue.setText(String.valueOf(marginTop));
        currentBinding.marginTopSlider.setValue(marginTop);
        int marginBottom = this.settings.tipPaddingBottom;
        currentBinding.marginBottomValue.setText(String.valueOf(marginBottom));
        currentBinding.marginBottomSlider.setValue(marginBottom);
        int marginLeft = this.settings.tipPaddingLeft;
        currentBinding.marginLeftValue.setText(String.valueOf(marginLeft));
        currentBinding.marginLeftSlider.setValue(marginLeft);
        int marginRight = this.settings.tipPaddingRight;
        currentBinding.marginRightValue.setText(String.valueOf(marginRight));
        currentBinding.marginRightSlider.setValue(marginRight);
        int paddingTop = this.settings.paddingTop;
        currentBinding.paddingTopValue.setText(String.valueOf(paddingTop));
        currentBinding.paddingTopSlider.setValue(paddingTop);
        int paddingBottom = this.settings.paddingBottom;
        currentBinding.paddingBottomValue.setText(String.valueOf(paddingBottom));
        currentBinding.paddingBottomSlider.setValue(paddingBottom);
        int paddingLeft = this.settings.paddingLeft;
        currentBinding.paddingLeftValue.setText(String.valueOf(paddingLeft));
        currentBinding.paddingLeftSlider.setValue(paddingLeft);
        int paddingRight = this.settings.paddingRight;
        currentBinding.paddingRightValue.setText(String.valueOf(paddingRight));
        currentBinding.paddingRightSlider.setValue(paddingRight);
    }
}
