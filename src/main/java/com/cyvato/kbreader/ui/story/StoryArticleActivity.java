/*
 * Lets the user write a story article with a title and a body, checks both when the publish menu
 * item is tapped, and runs at most one background save at a time. initData sets up the toolbar
 * listeners and caps the title at 100 characters and the content at 30000. createBinding builds
 * the view binding by hand. onEnterAnimationComplete opens the keyboard on the content field once,
 * after the first enter transition. The menu handler and the save task share the
 * isPendingAnimation flag, and the activity itself is passed to that task.
 */
package com.cyvato.kbreader.ui.story;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bus.LengthLimitFilter;
import app.category.ClickHandler;
import app.comment.SaveStoryArticleTaskKt;
import app.image.AppUtils;
import app.image.UiUtils;
import com.cyvato.kbreader.R;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityStoryArticleBinding;
import com.google.android.material.appbar.MaterialToolbar;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * 文章编辑页
 */
public final class StoryArticleActivity extends BaseActivity {

    /**
     * Set while a save is on its way, so a second tap does not submit the article twice; the save
     * task clears it when the screen stays open.
     */
    public boolean isPendingAnimation;
    /**
     * Cleared after the first enter animation, so the keyboard is forced open only once for each
     * instance of the screen.
     */
    public boolean needsEnterAnimation = true;

    @Override
    public final void initData(Bundle savedInstanceState) {
        Toolbar toolbar = ((ActivityStoryArticleBinding) getBinding()).toolbar;
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 8));
        toolbar.setOnMenuItemClickListener(this::onSaveMenuClick);
        ((ActivityStoryArticleBinding) getBinding()).titleEdit.setFilters(new LengthLimitFilter[]{new LengthLimitFilter(100, "标题不能超过100个字符")});
        ((ActivityStoryArticleBinding) getBinding()).contentEdit.setFilters(new LengthLimitFilter[]{new LengthLimitFilter(30000, "内容不能超过30000个字符")});
    }

    /**
     * The publish menu: both the title and the content must hold text before the article is sent.
     */
    public final boolean onSaveMenuClick(MenuItem item) {
        // Both fields are trimmed, so input made only of spaces or line breaks counts as empty and
        // is rejected.
        String title = String.valueOf(((ActivityStoryArticleBinding) getBinding()).titleEdit.getText()).trim();
        String content = String.valueOf(((ActivityStoryArticleBinding) getBinding()).contentEdit.getText()).trim();
        // The title is checked first. If both fields are blank, only the title prompt appears and
        // the content prompt does not.
        if (title.isEmpty()) {
            AppUtils.showToast(0, "请输入标题");
        } else if (content.isEmpty()) {
            AppUtils.showToast(0, "请输入内容");
        } else if (!isPendingAnimation) {
            isPendingAnimation = true;
            // The save runs on the IO dispatcher inside the activity's lifecycle scope, so it is
            // cancelled if the activity is destroyed. It uses the trimmed title and content as
            // they were at the moment of the tap.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> SaveStoryArticleTaskKt.saveStoryArticleTask(title, content, this, continuation));
        }
        // Every tap on a menu item is reported as handled, whatever the validation result.
        return true;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent. The root is cast to LinearLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_story_article, null, false);
        // Tracks the id of the first required view that is missing
        int missingId = R.id.storyTitleEdit;
        // Each lookup runs only after the one before it succeeded, and missingId is moved forward
        // before each lookup, so the exception names the first view that was not found.
        AppCompatEditText titleEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362091);
        if (titleEdit != null) {
            missingId = R.id.storyContentEdit;
            AppCompatEditText contentEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362092);
            if (contentEdit != null) {
                missingId = R.id.storyArticleToolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131362674);
                if (toolbar != null) {
                    return new ActivityStoryArticleBinding((LinearLayout) view, titleEdit, contentEdit, toolbar);
                }
            }
        }
        // Turns the recorded id into its resource name for the message. A layout that lacks any of
        // the three views makes binding creation fail.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onEnterAnimationComplete() {
        if (needsEnterAnimation) {
            // The keyboard opens on the content field, not the title.
            UiUtils.showKeyboard(this, ((ActivityStoryArticleBinding) getBinding()).contentEdit);
            needsEnterAnimation = false;
        }
    }
}
