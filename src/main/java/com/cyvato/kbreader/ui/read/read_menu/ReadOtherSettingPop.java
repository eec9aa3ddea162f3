/*
 * A bottom panel of the reader's miscellaneous settings, filled from and bound to the shared
 * ReadConfig instance. The constructor only inflates the layout and loads the slide-in and
 * slide-out animations. setListener must then be called: it stores the host callback, gives click
 * and checked-change listener objects the binding and this view, and pushes the current setting
 * values into the switches and text rows. refreshState recomputes which controls are enabled from
 * those settings, and dismiss plays the slide-out animation.
 */
package com.cyvato.kbreader.ui.read.read_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import clicklisteners.ClickListener;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ViewPopOtherSettingBinding;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

import app.read.page.ReadConfig;

import app.read.time.ViewClickListener;

import listeners.ClickDispatcher;
import listeners.OtherSettingClickListener;

import app.reader.listener.ClickGateAnimationListener;
import app.reader.listener.HidePopAnimationListener;
import app.reader.listener.NavBarColorClickListener;
import app.reader.listener.OtherSettingCheckedListener;
import app.reader.listener.ReadSettingClickListener;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Ref;

public final class ReadOtherSettingPop extends FrameLayout {

  /**
   * Held in the static ReadConfig.instance, so every holder of that field reads and writes the
   * same settings object.
   */
  public final ReadConfig settings;
  /**
   * Null until setListener stores it.
   */
  public OtherSettingCallback callback;
  public final ViewPopOtherSettingBinding binding;

  public Animation bottomIn;
  public Animation bottomOut;

  /**
   * Labels picked by settings.screenDirection, so their order must match the stored integers: 2
   * shows the third label.
   */
  public final String[] orientationOptions =
      new String[]{"跟随系统", "竖向", "横向", "跟随传感器"};
  /**
   * Picked by settings.screenTimeoutIndex.
   */
  public final String[] screenTimeoutOptions =
      new String[]{"默认", "1分钟", "3分钟", "10分钟", "常亮"};
  /**
   * Picked by settings.navBarColor.
   */
  public final String[] navBarColorOptions = new String[]{"自动", "黑色", "白色", "跟随背景"};
  /**
   * Picked by settings.chineseConversion, where -1 is shown as index 0.
   */
  public final String[] chineseConversionOptions = new String[]{"关闭", "简转繁", "繁转简"};

  public ReadOtherSettingPop(@NotNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, 0);
    // Lazily create the shared settings instance.
    if (ReadConfig.instance == null) {
      synchronized (ReadConfig.class) {
        if (ReadConfig.instance == null) {
          ReadConfig.instance = new ReadConfig();
        }
      }
    }
    settings = ReadConfig.instance;
    // With attachToRoot false, inflate returns the layout's own root rather than this FrameLayout,
    // which bind needs; it is then added by hand.
    View view =
        LayoutInflater.from(getContext())
            .inflate(R.layout.view_pop_other_setting, this, false);
    addView(view);

    binding = ViewPopOtherSettingBinding.bind(view);

    // Both animations are loaded once and reused; dismiss cancels them before restarting.
    bottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in);
    bottomIn.setAnimationListener(new ClickGateAnimationListener(this));
    bottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
    bottomOut.setAnimationListener(new HidePopAnimationListener(this));
  }

  public void dismiss() {
    // On a panel that is not visible this does nothing.
    if (getVisibility() == View.VISIBLE) {
      // Cancelling both stops a running slide-in from overlapping the slide-out.
      bottomOut.cancel();
      bottomIn.cancel();
      binding.rootView.startAnimation(bottomOut);
    }
  }

  /**
   * Only enabled flags and the colour row's text colour are updated, not checked states; call it
   * after a setting that gates another one changes.
   */
  public void refreshState() {
    binding.eighthSwitch.setEnabled(settings.canClickTurn);
    binding.fifthSwitch.setEnabled(settings.hideStatusBar);
    // Time and battery show only with the status bar hidden, the immersive status bar only with it
    // shown, so the two options are never active together.
    binding.thirdSwitch.setEnabled(!settings.hideStatusBar);
    // With the navigation bar hidden, its colour choice is greyed out and cannot be clicked.
    if (settings.hideNavigationBar) {
      binding.tvTheme.setEnabled(false);
      binding.tvTheme.setTextColor(
          ContextCompat.getColor(getContext(), R.color.sub_text_color_disabled_light));
    } else {
      binding.tvTheme.setEnabled(true);
      binding.tvTheme.setTextColor(
          ContextCompat.getColor(getContext(), R.color.sub_text_color_enabled_light));
    }
  }

  public void setListener(@NotNull OtherSettingCallback callback) {
    this.callback = callback;

    ViewPopOtherSettingBinding binding = this.binding;
    // Top padding of the status bar height keeps the first rows below the status bar.
    binding.rootView.setPadding(0, UltimateBarXKt.getStatusBarHeight(), 0, 0);

    ViewClickListener viewClickListener = new ViewClickListener(binding, 1);
    binding.firstText.setOnClickListener(viewClickListener);

    binding.thirdText.setOnClickListener(viewClickListener);

    binding.sixthText.setOnClickListener(viewClickListener);

    binding.seventhText.setOnClickListener(viewClickListener);

    OtherSettingClickListener frameClickListener = new OtherSettingClickListener(1, binding, this);
    binding.v3.setOnClickListener(frameClickListener);
    binding.secondFrame.setOnClickListener(frameClickListener);
    binding.firstFrame.setOnClickListener(frameClickListener);

    // Each picker row gets its own IntRef, a mutable int box held by that row's listener, so its
    // value survives between clicks.
    Ref.IntRef orientationSelected = new Ref.IntRef();
    binding.thirdRow.setOnClickListener(
        new ReadSettingClickListener(1, this, orientationSelected));

    Ref.IntRef screenTimeOutSelected = new Ref.IntRef();
    binding.secondRow.setOnClickListener(
        new ClickDispatcher(3, this, screenTimeOutSelected));

    Ref.IntRef colorSelected = new Ref.IntRef();
    binding.firstRow.setOnClickListener(
        new NavBarColorClickListener(binding, this, colorSelected));

    Ref.IntRef chineseselected = new Ref.IntRef();
    binding.fourthRow.setOnClickListener(
        new ClickListener(2, this, chineseselected));

    binding = this.binding;
    // Switches are filled before the checked-change listener is attached below, because
    // CompoundButton.setChecked fires an attached listener when the state changes, which would
    // replay these initial values as user edits.
    binding.seventhSwitch.setChecked(settings.canClickTurn);
    binding.eighthSwitch.setChecked(settings.clickAllNext);
    binding.ninthSwitch.setChecked(settings.canKeyTurn);
    // getOrNull yields null for an out-of-range index and TextView shows null as empty text, so
    // screenDirection 4 leaves the row blank instead of throwing.
    binding.fourthText.setText(
        ArraysKt.getOrNull(orientationOptions, settings.screenDirection));
    binding.fifthText.setText(
        ArraysKt.getOrNull(screenTimeoutOptions, settings.screenTimeoutIndex));
    binding.sixthSwitch.setChecked(settings.showTitle);
    binding.fourthSwitch.setChecked(settings.showLine);
    binding.fifthSwitch.setChecked(settings.showTimeBattery);
    binding.secondSwitch.setChecked(settings.hideStatusBar);
    // Read straight from preferences with default true, so a value never saved shows as checked.
    binding.thirdSwitch.setChecked(
        settings.preferences.getBoolean("immersionStatusBar", true));
    binding.firstSwitch.setChecked(settings.hideNavigationBar);
    binding.secondText.setText(ArraysKt.getOrNull(navBarColorOptions, settings.navBarColor));
    binding.eleventhSwitch.setChecked(settings.canSelectText);
    binding.tenthSwitch.setChecked(settings.continueAfterStartup);

    int chineseConversionIndex = settings.chineseConversion;
    // Mapping -1 to 0 shows the first label instead of the blank that getOrNull would give.
    if (chineseConversionIndex == -1) chineseConversionIndex = 0;
    binding.eighthText
        .setText(ArraysKt.getOrNull(
            chineseConversionOptions,
            chineseConversionIndex));

    // Runs after the checked states are set, so the enabled flags match the values just shown.
    refreshState();

    OtherSettingCheckedListener checkAndChange = new OtherSettingCheckedListener(binding, this);
    binding.seventhSwitch.setOnCheckedChangeListener(checkAndChange);
    binding.ninthSwitch.setOnCheckedChangeListener(checkAndChange);
    binding.sixthSwitch.setOnCheckedChangeListener(checkAndChange);
    binding.fourthSwitch.setOnCheckedChangeListener(checkAndChange);
    binding.secondSwitch.setOnCheckedChangeListener(checkAndChange);
    binding.firstSwitch.setOnCheckedChangeListener(checkAndChange);
    binding.eleventhSwitch.setOnCheckedChangeListener(checkAndChange);
    binding.tenthSwitch.setOnCheckedChangeListener(checkAndChange);
  }

  /**
   * Host actions; setListener keeps the implementation in the public callback field, where
   * listener objects given this view can reach it.
   */
  public interface OtherSettingCallback {
    void onPageTurnMode(int mode);

    void onFontSettings();

    void onMoreSettings();

    void onReset();

    void onClose();
  }
}
