/*
 * Binds the other-settings pop: bind looks up four rows, three frames, four groups, eleven
 * switches and eight texts under a NestedScrollView root and passes them by position to the
 * constructor. The constructor stores each view in a public field, then assigns three aliases from
 * the same arguments: rootLayout is the root, v3 the third frame and tvTheme the second text.
 * Because findViewById results go in unchecked, a missing id is stored as null instead of raising
 * an error.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewPopOtherSettingBinding implements ViewBinding {

  @NonNull
  public final NestedScrollView rootView;

  /**
   * Row order differs from text order: secondRow is cl_screen_timeout and thirdRow is
   * cl_screen_direction, while fourthText is tv_screen_direction and fifthText is
   * tv_screen_timeout. The row at position n therefore does not match the text at position n.
   */
  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final ConstraintLayout thirdRow;

  @NonNull
  public final ConstraintLayout fourthRow;

  /**
   * firstFrame is fl_click_all_next, secondFrame is fl_show_time_battery and thirdFrame is
   * fl_immersion_status_bar.
   */
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  /**
   * Groups follow the section ids in the order turn, show, screen, other, and they pair with texts
   * by id: firstGroup with firstText, secondGroup with thirdText, thirdGroup with sixthText and
   * fourthGroup with seventhText.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final Group fourthGroup;

  /**
   * Switch ids follow the constructor order exactly, from sw_hide_navigation_bar for firstSwitch
   * to sw_select_text for eleventhSwitch.
   */
  @NonNull
  public final SwitchMaterial firstSwitch;

  @NonNull
  public final SwitchMaterial secondSwitch;

  @NonNull
  public final SwitchMaterial thirdSwitch;

  @NonNull
  public final SwitchMaterial fourthSwitch;

  @NonNull
  public final SwitchMaterial fifthSwitch;

  @NonNull
  public final SwitchMaterial sixthSwitch;

  @NonNull
  public final SwitchMaterial seventhSwitch;

  @NonNull
  public final SwitchMaterial eighthSwitch;

  @NonNull
  public final SwitchMaterial ninthSwitch;

  @NonNull
  public final SwitchMaterial tenthSwitch;

  @NonNull
  public final SwitchMaterial eleventhSwitch;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  /**
   * The same views under the names the pop and its listeners use: tvTheme is the navigation-bar
   * colour label.
   */
  public final NestedScrollView rootLayout;
  /**
   * v3 is the same FrameLayout as thirdFrame, the fl_immersion_status_bar frame.
   */
  public final FrameLayout v3;
  public final TextView tvTheme;

  /**
   * Thirty views after the root are passed by position, and many share a type. Reordering two
   * lookups of the same type in bind therefore compiles yet binds the wrong views.
   */
  public ViewPopOtherSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout firstRow,
      @NonNull ConstraintLayout secondRow, @NonNull ConstraintLayout thirdRow,
      @NonNull ConstraintLayout fourthRow, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull FrameLayout thirdFrame, @NonNull Group firstGroup,
      @NonNull Group secondGroup, @NonNull Group thirdGroup, @NonNull Group fourthGroup,
      @NonNull SwitchMaterial firstSwitch, @NonNull SwitchMaterial secondSwitch,
      @NonNull SwitchMaterial thirdSwitch, @NonNull SwitchMaterial fourthSwitch,
      @NonNull SwitchMaterial fifthSwitch, @NonNull SwitchMaterial sixthSwitch,
      @NonNull SwitchMaterial seventhSwitch, @NonNull SwitchMaterial eighthSwitch,
      @NonNull SwitchMaterial ninthSwitch, @NonNull SwitchMaterial tenthSwitch,
      @NonNull SwitchMaterial eleventhSwitch, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull TextView eighthText) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.fourthGroup = fourthGroup;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.fifthSwitch = fifthSwitch;
    this.sixthSwitch = sixthSwitch;
    this.seventhSwitch = seventhSwitch;
    this.eighthSwitch = eighthSwitch;
    this.ninthSwitch = ninthSwitch;
    this.tenthSwitch = tenthSwitch;
    this.eleventhSwitch = eleventhSwitch;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    // Aliases are set from the same parameters as the primary fields, so each pair is one object;
    // hiding v3 also hides thirdFrame.
    this.rootLayout = rootView;
    this.v3 = thirdFrame;
    // tvTheme resolves to tv_nav_bar_color because secondText is the second TextView argument in
    // bind.
    this.tvTheme = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds view_pop_other_setting. Rows: navigation-bar colour, screen timeout, orientation, Chinese
   * conversion; frames: tap-all-next, time and battery, immersive status bar; groups: the four
   * sections toggled by the first, third, sixth and seventh texts; switches: hide navigation bar,
   * hide status bar, immersive status bar, divider, time and battery, chapter title, tap turning,
   * tap-all-next, volume-key turning, continue after start-up, text selection; texts: section 1,
   * navigation-bar colour, section 2, orientation, screen timeout, section 3, section 4, Chinese
   * conversion.
   */
  @NonNull
  public static ViewPopOtherSettingBinding bind(@NonNull View view) {
    // The cast requires a NestedScrollView root. The first findViewById result feeds firstRow, and
    // each later result feeds the next parameter.
    return new ViewPopOtherSettingBinding((NestedScrollView) view, view.findViewById(R.id.cl_nav_bar_color),
        view.findViewById(R.id.cl_screen_timeout), view.findViewById(R.id.cl_screen_direction),
        view.findViewById(R.id.cl_chinese_conversion), view.findViewById(R.id.fl_click_all_next),
        view.findViewById(R.id.fl_show_time_battery), view.findViewById(R.id.fl_immersion_status_bar),
        view.findViewById(R.id.group_section_turn), view.findViewById(R.id.group_section_show),
        view.findViewById(R.id.group_section_screen), view.findViewById(R.id.group_section_other),
        view.findViewById(R.id.sw_hide_navigation_bar), view.findViewById(R.id.sw_hide_status_bar),
        view.findViewById(R.id.sw_immersion_status_bar), view.findViewById(R.id.sw_show_divider),
        view.findViewById(R.id.sw_show_time_battery), view.findViewById(R.id.sw_show_title),
        view.findViewById(R.id.sw_click_turn), view.findViewById(R.id.sw_click_all_next),
        view.findViewById(R.id.sw_key_turn), view.findViewById(R.id.sw_continue_after_startup),
        view.findViewById(R.id.sw_select_text), view.findViewById(R.id.tv_section_turn),
        view.findViewById(R.id.tv_nav_bar_color), view.findViewById(R.id.tv_section_show),
        view.findViewById(R.id.tv_screen_direction), view.findViewById(R.id.tv_screen_timeout),
        view.findViewById(R.id.tv_section_screen), view.findViewById(R.id.tv_section_other),
        view.findViewById(R.id.tv_chinese_conversion));
  }
}
