/*
 * Gives the reader's bottom menu typed access to its views. The constructor receives the root
 * LinearLayout and finds the previous and next chapter buttons, five menu buttons and the chapter
 * slider under it; getRoot returns that root.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;
import com.google.android.material.slider.Slider;

/** Binding of view_read_menu_bottom: chapter buttons and slider, and the menu's buttons. */
public final class ViewReadMenuBottomBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnPrevChapter, btnNextChapter, btnCatalog, btnReadAloud, btnInterface, btnNightMode, btnSetting;
    public final Slider slider;
    /** The chapter slider under the name the page callback uses. */

    public ViewReadMenuBottomBinding(LinearLayout rootView) {
        // The lookups below use findViewById with no null check, so an id missing from the layout
        // leaves that field null.
        this.rootView = rootView;
        btnPrevChapter = rootView.findViewById(R.id.btn_prev_chapter);
        btnNextChapter = rootView.findViewById(R.id.btn_next_chapter);
        btnCatalog = rootView.findViewById(R.id.btn_catalog);
        btnReadAloud = rootView.findViewById(R.id.btn_read_aloud);
        btnInterface = rootView.findViewById(R.id.btn_interface);
        btnNightMode = rootView.findViewById(R.id.btn_night_mode);
        btnSetting = rootView.findViewById(R.id.btn_setting);
        // The slider field is found by the slider_chapter id, so its name differs from its
        // resource id.
        slider = rootView.findViewById(R.id.slider_chapter);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
