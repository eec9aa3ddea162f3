/*
 * A slide-up reading-settings panel that shows the shared ReadConfig state (theme, line and
 * paragraph spacing presets, page mode, bold text, brightness) as selected buttons and writes user
 * choices back into that config. The constructor only inflates the layout and loads the show and
 * hide animations. setListener must follow it: it stores the Callback, attaches listeners to the
 * slider, checkbox and buttons, and then copies the stored preferences into the controls. Each
 * select method clears the button for the value currently in settings before it selects the new
 * one, so settings must still hold the old value when the method starts.
 */
package com.cyvato.kbreader.ui.read.read_menu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.category.ContentClickListener;
import app.chapter.ClickDispatcher;
import app.category.ClickHandler;
import app.read.page.ReadConfig;
import app.reader.listener.BrightnessSliderChangeListener;
import app.reader.listener.FollowSystemLightListener;
import app.reader.listener.InterfacePopHideAnimationListener;
import app.reader.listener.InterfacePopShowAnimationListener;
import app.reader.listener.SpacingPresetClickListener;
import app.reader.listener.ReadSettingClickListener;
import app.reader.listener.TextSizeClickListener;
import clicklisteners.AvatarClickListener;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ViewPopInterfaceBinding;
import kotlin.jvm.internal.Ref;
import listeners.ReadMenuClickListener;

public final class ReadInterfacePop extends FrameLayout {

    /**
     * Process-wide ReadConfig instance created in the constructor, so every panel reads and writes
     * the same settings.
     */
    public final ReadConfig settings;

    public ViewPopInterfaceBinding binding;

    public Animation bottomIn, bottomOut;

    /**
     * Stays null until setListener runs, which is why each call through it is null-checked.
     */
    public Callback callback;

    /**
     * Maps the five theme buttons to indices 0 to 4, for example secondButton to 1 and firstButton
     * to 3. The callback still fires when v matches none of them.
     */
    public final void onOptionClicked(View v) {
        if (v == binding.fifthButton) {
            selectTheme(0);
        } else if (v == binding.secondButton) {
            selectTheme(1);
        } else if (v == binding.fourthButton) {
            selectTheme(2);
        } else if (v == binding.firstButton) {
            selectTheme(3);
        } else if (v == binding.thirdButton) {
            selectTheme(4);
        }
        if (callback != null) callback.onSettingChanged();
    }

    /**
     * Does nothing if the panel is not visible. Both animations are cancelled first, so a slide-in
     * that is still running cannot overlap the slide-out.
     */
    public final void hideMenu() {
        if (getVisibility() == VISIBLE) {
            bottomOut.cancel();
            bottomIn.cancel();
            binding.contentLayout.startAnimation(bottomOut);
        }
    }

    /**
     * The first switch clears the button for the theme stored in settings.themeIndex.
     * settings.setTheme runs last, because the clear step needs the previous index. An index
     * outside 0 to 4 clears the old button and selects none.
     */
    public final void selectTheme(int index) {

        ViewPopInterfaceBinding binding = this.binding;
        switch (settings.themeIndex) {
            case 0:
                binding.fifthButton.setSelected(false);
                break;
            case 1:
                binding.secondButton.setSelected(false);
                break;
            case 2:
                binding.fourthButton.setSelected(false);
                break;
            case 3:
                binding.firstButton.setSelected(false);
                break;
            case 4:
                binding.thirdButton.setSelected(false);
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                binding.fifthButton.setSelected(true);
                break;
            case 1:
                binding.secondButton.setSelected(true);
                break;
            case 2:
                binding.fourthButton.setSelected(true);
                break;
            case 3:
                binding.firstButton.setSelected(true);
                break;
            case 4:
                binding.thirdButton.setSelected(true);
                break;
            default:
                break;
        }
        settings.setTheme(index);
    }

    public final void selectSpacing(int index) {

        ViewPopInterfaceBinding binding = this.binding;
        float lineSpacing = settings.lineSpacing, paragraphSpacing = settings.paragraphSpacing;
        if (lineSpacing == 1.6f && paragraphSpacing == 2) {
            binding.sixteenthButton.setSelected(false);
        } else if (lineSpacing == 1 && paragraphSpacing == 1.8f) {
            binding.seventeenthButton.setSelected(false);
        } else if (lineSpacing == 0.6f && paragraphSpacing == 1.5f) {
            binding.eighteenthButton.setSelected(false);
        } else {
            binding.fifteenthButton.setSelected(false);
        }
        // Indices 0-2 are presets; index 3 keeps the current values.
        switch (index) {
            case 0:
                binding.sixteenthButton.setSelected(true);
                settings.setLineSpacing(1.6f);
                settings.setParagraphSpacing(2f);
                break;
            case 1:
                binding.seventeenthButton.setSelected(true);
                settings.setLineSpacing(1f);
                settings.setParagraphSpacing(1.8f);
                break;
            case 2:
                binding.eighteenthButton.setSelected(true);
                settings.setLineSpacing(0.6f);
                settings.setParagraphSpacing(1.5f);
                break;
            case 3:
                binding.fifteenthButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the stored spacing pair into a preset index and reselects it. For example, 0.6 and 1.5
     * give index 2, while 1.2 and 1.8 give 3. Re-applying a preset writes back the same values, so
     * only the button states change.
     */
    public final void syncSpacingSelection() {

        float lineSpacing = settings.lineSpacing, paragraphSpacing = settings.paragraphSpacing;
        if (lineSpacing == 1.6f && paragraphSpacing == 2f) {
            selectSpacing(0);
        } else if (lineSpacing == 1f && paragraphSpacing == 1.8f) {
            selectSpacing(1);
        } else if (lineSpacing == 0.6f && paragraphSpacing == 1.5f) {
            selectSpacing(2);
        } else {
            selectSpacing(3);
        }
    }

    /**
     * Unlike the theme, the mode is stored in the field and saved to preferences under "pageMode"
     * right here.
     */
    public final void selectPageMode(int mode) {

        ViewPopInterfaceBinding binding = this.binding;
        switch (settings.pageMode) {
            case 0:
                binding.sixthButton.setSelected(false);
                break;
            case 1:
                binding.seventhButton.setSelected(false);
                break;
            case 2:
                binding.tenthButton.setSelected(false);
                break;
            case 3:
                binding.ninthButton.setSelected(false);
                break;
            case 4:
                binding.eighthButton.setSelected(false);
                break;
            default:
                break;
        }

        switch (mode) {
            case 0:
                binding.sixthButton.setSelected(true);
                break;
            case 1:
                binding.seventhButton.setSelected(true);
                break;
            case 2:
                binding.tenthButton.setSelected(true);
                break;
            case 3:
                binding.ninthButton.setSelected(true);
                break;
            case 4:
                binding.eighthButton.setSelected(true);
                break;
            default:
                break;
        }

        settings.pageMode = mode;
        settings.editor.putInt("pageMode", mode).apply();
        // Mode 4 is the only mode that turns the shared flip flag off.
        ReadConfig.flipEnabled = mode != 4;
    }

    public ReadInterfacePop(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Lazily create the shared settings instance.
        if (ReadConfig.instance == null) {
            synchronized (ReadConfig.class) {
                if (ReadConfig.instance == null) {
                    ReadConfig.instance = new ReadConfig();
                }
            }
        }
        settings = ReadConfig.instance;
        // Inflated with attachToRoot false and then added by hand, so the layout params come from
        // this FrameLayout but the child is added exactly once.
        View contentView = LayoutInflater.
                from(getContext()).
                inflate(R.layout.view_pop_interface, this, false);
        addView(contentView);

        ViewPopInterfaceBinding binding = ViewPopInterfaceBinding.bind(contentView);
        this.binding = binding;

        // Both animation listeners get this panel. Only the slide-out is started in this file,
        // from hideMenu, and it runs on contentLayout.
        bottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in);
        bottomIn.setAnimationListener(new InterfacePopShowAnimationListener(this));
        bottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
        bottomOut.setAnimationListener(new InterfacePopHideAnimationListener(this));
    }

    /**
     * Must run after the constructor, because it needs binding. It also stores the callback, so a
     * second call adds another slider change listener.
     */
    public final void setListener(@NonNull Callback callback) {

        this.callback = callback;
        ViewPopInterfaceBinding binding = this.binding;

        binding.slider.addOnChangeListener(new BrightnessSliderChangeListener(this));

        binding.checkBox.setOnCheckedChangeListener(new FollowSystemLightListener(binding, this));
        binding.fourteenthButton.setOnClickListener(new ClickDispatcher(this, 5));
        binding.thirteenthButton.setOnClickListener(new TextSizeClickListener(this, 0));
        binding.eleventhButton.setOnClickListener(new AvatarClickListener(this, 3));
        // A mutable int shared with the twelfth button's listener, so that listener keeps its own
        // count or state across clicks.
        final Ref.IntRef clickState = new Ref.IntRef();
        binding.twelfthButton.setOnClickListener(new ReadMenuClickListener(2, this, clickState));

        SpacingPresetClickListener tabListener = new SpacingPresetClickListener(binding, this);
        binding.sixteenthButton.setOnClickListener(tabListener);
        binding.seventeenthButton.setOnClickListener(tabListener);
        binding.eighteenthButton.setOnClickListener(tabListener);
        // The custom spacing button has its own handler, separate from the three spacing presets.
        binding.fifteenthButton.setOnClickListener(new ClickHandler(this, 7));

        ReadSettingClickListener mListener = new ReadSettingClickListener(0, binding, this);
        binding.seventhButton.setOnClickListener(mListener);
        binding.sixthButton.setOnClickListener(mListener);
        binding.tenthButton.setOnClickListener(mListener);
        binding.ninthButton.setOnClickListener(mListener);
        binding.eighthButton.setOnClickListener(mListener);

        // Two separate instances are built with the same code 6, one for the first three theme
        // buttons and one for the last two.
        ContentClickListener aListener = new ContentClickListener(this, 6);
        ContentClickListener bListener = new ContentClickListener(this, 6);
        binding.fifthButton.setOnClickListener(aListener);
        binding.secondButton.setOnClickListener(aListener);
        binding.fourthButton.setOnClickListener(aListener);
        binding.firstButton.setOnClickListener(bListener);
        binding.thirdButton.setOnClickListener(bListener);

        ViewPopInterfaceBinding b = this.binding;
        // 126 is the brightness used when no value is stored, on the slider's 0 to 255 scale that
        // setScreenBrightness divides by.
        b.slider.setValue(settings.preferences.getInt("light", 126));
        binding.checkBox.setChecked(settings.preferences.getBoolean("lightFollowSys", true));
        b.fifthButton.setBackgroundColor(settings.themeColor(0));
        b.secondButton.setBackgroundColor(settings.themeColor(1));
        b.fourthButton.setBackgroundColor(settings.themeColor(2));
        b.firstButton.setBackgroundColor(settings.themeColor(3));
        b.thirdButton.setBackgroundColor(settings.themeColor(4));

        // Brightness is applied to the window only when it does not follow the system, which is
        // also the stored default.
        if (!settings.preferences.getBoolean("lightFollowSys", true)) {
            setScreenBrightness(settings.preferences.getInt("light", 126));
        }
        syncSpacingSelection();

        // Writes the current bold value back unchanged and marks the button to match it.
        boolean isBold = settings.textBold;
        binding.eleventhButton.setSelected(isBold);
        settings.textBold = isBold;
        settings.editor.putBoolean("textBold", isBold).apply();

        // Passing the current values makes each select method clear and then reselect the same
        // button, so the controls match settings. selectPageMode also saves the mode again.
        selectPageMode(settings.pageMode);
        selectTheme(settings.themeIndex);
    }

    /** Hides the menu, as the theme and night-mode dispatchers ask for it. */
    public final void hide() {
        hideMenu();
    }

    /** Applies the tapped theme option, as the night-mode dispatcher asks for it. */
    public final void openSubMenu(View v) {
        onOptionClicked(v);
    }

    /** Shows the current settings again before the menu opens. */
    public final void refresh() {
        syncSpacingSelection();
        selectPageMode(settings.pageMode);
        selectTheme(settings.themeIndex);
    }

    /** Turns bold text on or off and redraws the pages. */
    public final void toggleBold() {
        settings.textBold = !settings.textBold;
        settings.editor.putBoolean("textBold", settings.textBold).apply();
        binding.eleventhButton.setSelected(settings.textBold);
        if (callback != null) callback.onSettingChanged();
    }

    /**
     * The value is raised to at least 1 and divided by 255. For example, 126 gives about 0.494,
     * and 0 gives 1/255 instead of zero. A context that is not an Activity leaves the window
     * unchanged.
     */
    public final void setScreenBrightness(int value) {
        Context context = getContext();
        Activity activity = (context instanceof Activity) ? (Activity) context : null;
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = Math.max(1, value) * 1.0f / 255;
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Receives the panel's events. In this file only onSettingChanged is called, from the theme
     * options and the bold toggle.
     */
    public interface Callback {
        void onSettingChanged();
        void onPageModeChanged();
        void onThemeChanged();
        void refresh();
        void onMenuDismissed();

        /** The custom spacing ("more") button: the same as a theme change, the margin pop opens. */
        default void onMoreClick() {
            onThemeChanged();
        }
    }
}
