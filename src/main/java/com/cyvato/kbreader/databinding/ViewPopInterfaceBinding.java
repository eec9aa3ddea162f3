/*
 * Binds the reading interface pop: bind looks up eighteen buttons, a check box, an inner content
 * layout and a slider by id under one ConstraintLayout root. It passes them to the constructor,
 * which stores them in public fields and keeps the root as both rootView and root. bind performs
 * no checks: findViewById yields null for an id absent from the layout, and that null is stored
 * rather than reported, unlike ItemStoryHeaderBinding.bind, which throws.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public final class ViewPopInterfaceBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /** The root under the name the theme dispatcher uses. */
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final MaterialButton sixthButton;

  @NonNull
  public final MaterialButton seventhButton;

  @NonNull
  public final MaterialButton eighthButton;

  @NonNull
  public final MaterialButton ninthButton;

  @NonNull
  public final MaterialButton tenthButton;

  @NonNull
  public final MaterialButton eleventhButton;

  @NonNull
  public final MaterialButton twelfthButton;

  @NonNull
  public final MaterialButton thirteenthButton;

  @NonNull
  public final MaterialButton fourteenthButton;

  /**
   * fourteenthButton comes from btn_interface_extra.
   */
  @NonNull
  public final MaterialButton fifteenthButton;

  @NonNull
  public final MaterialButton sixteenthButton;

  @NonNull
  public final MaterialButton seventeenthButton;

  @NonNull
  public final MaterialButton eighteenthButton;

  /**
   * checkBox comes from cb_light_follow_sys, contentLayout from cl_interface_content and slider
   * from slider_brightness.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Slider slider;

  /**
   * Arguments are positional and eighteen of them share the MaterialButton type. Swapping two
   * button lookups in bind therefore still compiles but binds the wrong buttons; for example,
   * btn_theme_3 is the first button argument and so becomes firstButton.
   */
  public ViewPopInterfaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
      @NonNull MaterialButton fifthButton, @NonNull MaterialButton sixthButton,
      @NonNull MaterialButton seventhButton, @NonNull MaterialButton eighthButton,
      @NonNull MaterialButton ninthButton, @NonNull MaterialButton tenthButton,
      @NonNull MaterialButton eleventhButton, @NonNull MaterialButton twelfthButton,
      @NonNull MaterialButton thirteenthButton, @NonNull MaterialButton fourteenthButton,
      @NonNull MaterialButton fifteenthButton, @NonNull MaterialButton sixteenthButton,
      @NonNull MaterialButton seventeenthButton, @NonNull MaterialButton eighteenthButton,
      @NonNull AppCompatCheckBox checkBox, @NonNull ConstraintLayout contentLayout,
      @NonNull Slider slider) {
    this.rootView = rootView;
    // root and rootView are one object, so code using either name reaches the same layout.
    this.root = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
    this.eleventhButton = eleventhButton;
    this.twelfthButton = twelfthButton;
    this.thirteenthButton = thirteenthButton;
    this.fourteenthButton = fourteenthButton;
    this.fifteenthButton = fifteenthButton;
    this.sixteenthButton = sixteenthButton;
    this.seventeenthButton = seventeenthButton;
    this.eighteenthButton = eighteenthButton;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.slider = slider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds view_pop_interface. Themes: fifth, second, fourth, first, third are themes 0 to 4; page
   * modes: sixth, seventh, tenth, ninth, eighth are modes 0 to 4; eleventh bold, twelfth indent,
   * thirteenth larger text, fifteenth custom spacing, sixteenth to eighteenth the spacing presets.
   */
  @NonNull
  public static ViewPopInterfaceBinding bind(@NonNull View view) {
    // The view must be a ConstraintLayout or the cast throws. The ids are not in numeric order:
    // themes run 3, 1, 4, 2, 0 and page modes 0, 1, 4, 3, 2. As a result, fifthButton holds
    // btn_theme_0 and eighthButton holds btn_page_mode_4.
    return new ViewPopInterfaceBinding((ConstraintLayout) view, view.findViewById(R.id.btn_theme_3),
        view.findViewById(R.id.btn_theme_1), view.findViewById(R.id.btn_theme_4), view.findViewById(R.id.btn_theme_2),
        view.findViewById(R.id.btn_theme_0), view.findViewById(R.id.btn_page_mode_0), view.findViewById(R.id.btn_page_mode_1),
        view.findViewById(R.id.btn_page_mode_4), view.findViewById(R.id.btn_page_mode_3), view.findViewById(R.id.btn_page_mode_2),
        view.findViewById(R.id.btn_text_bold), view.findViewById(R.id.btn_indent), view.findViewById(R.id.btn_text_size_up),
        view.findViewById(R.id.btn_interface_extra), view.findViewById(R.id.btn_spacing_custom),
        view.findViewById(R.id.btn_spacing_large), view.findViewById(R.id.btn_spacing_normal),
        view.findViewById(R.id.btn_spacing_small), view.findViewById(R.id.cb_light_follow_sys),
        view.findViewById(R.id.cl_interface_content), view.findViewById(R.id.slider_brightness));
  }
}
