/*
 * Report screen for one item: the item's kind and id come from the intent extras "data_type" and
 * "data_id", and the reason buttons, description box and toolbar are wired to listeners.
 * createBinding inflates the layout and checks every required view, failing fast with the missing
 * view's resource name. initData and onEnterAnimationComplete cast getBinding() to
 * ActivityReportBinding, so both depend on the binding that createBinding returns. Once the enter
 * transition ends, the keyboard is opened on the description field.
 */
package com.cyvato.kbreader.ui.other;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityReportBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.bus.LengthLimitFilter;
import app.category.ContentClickListener;
import app.chapter.ClickDispatcher;
import app.image.UiUtils;
import com.cyvato.kbreader.R;
import listeners.CoverClickListener;

/**
 * 举报页面
 */
public final class ReportActivity extends BaseActivity {


    /**
     * Both fields start at 0 and hold the kind and id of the item being reported; setupViews fills
     * them from the launching intent.
     */
    public int dataType;
    public int dataId;

    public int reasonIndex;
    public String content;

    /**
     * Each extra falls back to the field's current value, so a missing "data_type" or "data_id"
     * leaves 0 on first use.
     */
    @Override
    public final void setupViews() {
        dataType = getIntent().getIntExtra("data_type", dataType);
        dataId = getIntent().getIntExtra("data_id", dataId);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ActivityReportBinding binding = (ActivityReportBinding) getBinding();
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 3));
        // A single listener instance serves options 2 through 7, and it is handed the whole
        // binding as well as this activity, so it can read or change the other views.
        View.OnClickListener checkedChangeListener = new CoverClickListener(1, this, binding);
        // The filter caps the description at 250 characters and carries the message text for input
        // that goes over that limit.
        binding.descriptionInput.setFilters(new InputFilter[]{new LengthLimitFilter(250, "举报理由不能超过250个字符")});
        binding.reportOption2.setOnClickListener(checkedChangeListener);
        binding.reportOption3.setOnClickListener(checkedChangeListener);
        binding.reportOption4.setOnClickListener(checkedChangeListener);
        binding.reportOption5.setOnClickListener(checkedChangeListener);
        binding.reportOption6.setOnClickListener(checkedChangeListener);
        binding.reportOption7.setOnClickListener(checkedChangeListener);
        // Option 1 gets its own listener type instead of the one shared by the other six options.
        binding.reportOption1.setOnClickListener(new ContentClickListener(this, 3));
    }

    @Override
    public final ViewBinding createBinding() {
        // The view is inflated with no parent, and its root is later cast to LinearLayout, so the
        // layout's root element must be a LinearLayout or a ClassCastException follows.
        View view = getLayoutInflater().inflate(R.layout.activity_report, null, false);
        // Tracks the id of the view being looked up, for the error message
        int i = 2131361935;
        // Each nested lookup updates i before it runs, so the first null falls through to the
        // throw with i naming that view; for example, if the third option is missing, the message
        // reports the id assigned just before its lookup.
        MaterialButton reportOption1 = ViewBindings.findChildViewById(view, 2131361935);
        if (reportOption1 != null) {
            i = 2131361936;
            MaterialButton reportOption2 = ViewBindings.findChildViewById(view, 2131361936);
            if (reportOption2 != null) {
                i = 2131361937;
                MaterialButton reportOption3 = ViewBindings.findChildViewById(view, 2131361937);
                if (reportOption3 != null) {
                    i = 2131361938;
                    MaterialButton reportOption4 = ViewBindings.findChildViewById(view, 2131361938);
                    if (reportOption4 != null) {
                        i = 2131361939;
                        MaterialButton reportOption5 = ViewBindings.findChildViewById(view, 2131361939);
                        if (reportOption5 != null) {
                            i = 2131361940;
                            MaterialButton reportOption6 = ViewBindings.findChildViewById(view, 2131361940);
                            if (reportOption6 != null) {
                                i = 2131361941;
                                MaterialButton reportOption7 = ViewBindings.findChildViewById(view, 2131361941);
                                if (reportOption7 != null) {
                                    i = 2131362088;
                                    // This edit text is kept in the binding alongside
                                    // descriptionInput, although this class only uses
                                    // descriptionInput.
                                    AppCompatEditText editText = ViewBindings.findChildViewById(view, 2131362088);
                                    if (editText != null) {
                                        i = 2131362089;
                                        AppCompatEditText descriptionInput = ViewBindings.findChildViewById(view,
                                                R.id.report_description);
                                        if (descriptionInput != null) {
                                            i = 2131362672;
                                            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131362672);
                                            if (toolbar != null) {
                                                i = 2131362849;
                                                // This last view must exist for the binding to be
                                                // built, but it is not stored in it.
                                                if (ViewBindings.findChildViewById(view, 2131362849) != null) {
                                                    return new ActivityReportBinding((LinearLayout) view, reportOption1,
                                                            reportOption2, reportOption3, reportOption4, reportOption5,
                                                            reportOption6, reportOption7, editText, descriptionInput,
                                                            toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its "package:type/name" form for the message, and
        // throws Resources.NotFoundException if the id is unknown.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onEnterAnimationComplete() {
        // Because this runs only after the enter transition completes, the keyboard request for
        // the description field waits until the screen has finished appearing.
        UiUtils.showKeyboard(this, ((ActivityReportBinding) getBinding()).descriptionInput);
    }
}
