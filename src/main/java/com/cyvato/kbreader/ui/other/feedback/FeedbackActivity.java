/*
 * Feedback screen: wires the toolbar navigation, a touch listener on the content box, and a submit
 * button whose listener is given the whole binding and this activity. createBinding requires ten
 * views and keeps five plus the root LinearLayout. It throws with the first missing view's
 * resource name. After the enter transition, the keyboard opens on the content box.
 */
package com.cyvato.kbreader.ui.other.feedback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.comment.delete.ClickHandler;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityFeedbackBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.feedback.ui.FeedbackTouchListener;

import app.category.PanelClickListener;

import app.image.UiUtils;
import com.cyvato.kbreader.R;

/**
 * 反馈页面
 */
public final class FeedbackActivity extends BaseActivity {

    /**
     * The lint suppression covers setting a raw OnTouchListener on the content input.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void initData(Bundle savedInstanceState) {
        ActivityFeedbackBinding binding = (ActivityFeedbackBinding) getBinding();
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 4));

        // The touch listener receives the whole binding rather than just this field, so it can
        // reach the other views.
        binding.contentInput.setOnTouchListener(new FeedbackTouchListener(binding));
        // The submit listener gets both the binding and this activity, which lets it read the
        // input fields and the toggle group's state.
        binding.submitButton.setOnClickListener(new PanelClickListener(1, binding, this));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // Tracks the id of the view being looked up, for the error message
        int i = 2131361913;
        // Lookups run in nesting order, and each one sets i first, so the throw below reports the
        // first view that is missing.
        MaterialButton submitButton = ViewBindings.findChildViewById(view, 2131361913);
        if (submitButton != null) {
            i = 2131361914;
            // Views R.id.feedback_type_1 through R.id.feedback_type_3 and R.id.feedback_type_title must exist but are not kept in
            // the binding.
            if (ViewBindings.findChildViewById(view, 2131361914) != null) {
                i = 2131361915;
                if (ViewBindings.findChildViewById(view, 2131361915) != null) {
                    i = 2131361916;
                    if (ViewBindings.findChildViewById(view, 2131361916) != null) {
                        i = 2131361943;
                        // The toggle group is kept in the binding, while the three views checked
                        // before it are only required to exist.
                        MaterialButtonToggleGroup group = ViewBindings.findChildViewById(view, 2131361943);
                        if (group != null) {
                            i = 2131362082;
                            AppCompatEditText contentInput = ViewBindings.findChildViewById(view, 2131362082);
                            if (contentInput != null) {
                                i = 2131362083;
                                // A second edit text is stored in the binding next to
                                // contentInput.
                                AppCompatEditText editText = ViewBindings.findChildViewById(view, 2131362083);
                                if (editText != null) {
                                    i = 2131362668;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131362668);
                                    if (toolbar != null) {
                                        i = 2131362801;
                                        // The final required view is checked for presence only and
                                        // is not stored.
                                        if (ViewBindings.findChildViewById(view, 2131362801) != null) {
                                            return new ActivityFeedbackBinding((LinearLayout) view, submitButton, group,
                                                    contentInput, editText, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resources.getResourceName throws NotFoundException for an id it cannot resolve, and that
        // would replace this message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onEnterAnimationComplete() {
        // Runs after the enter transition completes, so the keyboard request targets the content
        // box once the screen is shown.
        UiUtils.showKeyboard(this, ((ActivityFeedbackBinding) getBinding()).contentInput);
    }
}
