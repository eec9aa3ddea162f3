/*
 * Runs one androidx Observer callback for several screens from a single class. The constructor
 * stores an owner object and an integer kind, and onChanged switches on kind to cast the owner and
 * the emitted value to the types that branch expects. Kind 0 refreshes the like count and selected
 * state on a story detail screen. Kind 1 forwards a Boolean to the homepage fragment's
 * comment-load handler, and kind 2 updates the avatar and nickname row from a UserInfo. Kind 3
 * clicks one of two header icons, kind 4 handles a phone-rebind Result, and any other kind stops a
 * refresh indicator.
 */
package app.comment;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.ActivityUserRebindPhoneBinding;
import com.cyvato.kbreader.databinding.HeaderUserPreferenceBinding;
import com.cyvato.kbreader.databinding.ViewBookCommentEditBinding;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageFragment;
import com.cyvato.kbreader.ui.user.info.UserInfoActivity;
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity;
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneActivity;
import com.cyvato.kbreader.ui.user.vip.VipActivity;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Pair;
import kotlin.Result;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.model2.SettingMenuItem;
import app.model2.UserInfo;

import app.image.AppUtils;
import app.image.ImageLoadKt;
import app.login.LoginManager;
import app.util.Results;
import com.cyvato.kbreader.R;

/**
 * Each instance serves exactly one branch, so a screen registers a separate instance with a
 * different kind for each value it observes.
 */
public final class ChangeObserver implements Observer {
    /**
     * Picks the branch in onChanged. It is final, so an instance never changes branch after
     * construction.
     */
    public final int kind;
    /**
     * The screen whose views the chosen branch updates. Each branch casts it without a check, so a
     * kind paired with the wrong owner class throws ClassCastException when the first value
     * arrives.
     */
    public final Object owner;

    public ChangeObserver(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                StoryDetailActivity storyDetailActivity = (StoryDetailActivity) this.owner;
                // The value must be a Pair whose first element is a Number. The count and liked
                // flag shown below are read from the view model's story, not from the pair.
                Pair pair = (Pair) value;
                // Stops at once if the owner is null, before any view is touched.
                Intrinsics.checkNotNullParameter(storyDetailActivity, "this$0");
                // Only reacts when the change is for the story currently shown; pair.first holds
                // the story id, and other ids are ignored.
                if (storyDetailActivity.getViewModel().getStory().id == ((Number) pair.getFirst()).intValue()) {
                    ViewBookCommentEditBinding viewBookCommentEditBinding = storyDetailActivity.editBinding;
                    // A null editBinding means the binding has not been set yet. That raises
                    // Kotlin's UninitializedPropertyAccessException, and the throw null after it
                    // is never reached.
                    if (viewBookCommentEditBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editBinding");
                        throw null;
                    }
                    // Writes the count as plain decimal text, so a likeCount of 12 becomes "12".
                    viewBookCommentEditBinding.secondText.setText(String.valueOf(storyDetailActivity.getViewModel().getStory().likeCount));
                    ViewBookCommentEditBinding viewBookCommentEditBinding1 = storyDetailActivity.editBinding;
                    if (viewBookCommentEditBinding1 != null) {
                        // The praise view is shown as selected only when isLiked is exactly 1.
                        viewBookCommentEditBinding1.secondText.setSelected(storyDetailActivity.getViewModel().getStory().isLiked == 1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editBinding");
                        throw null;
                    }
                }
                return;
            case 1:
                // The Boolean is passed through as is, so a null emission reaches the fragment's
                // handler unchanged.
                UserHomepageFragment.onCommentLoadEnd((UserHomepageFragment) this.owner, (Boolean) value);
                return;
            case 2:
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.owner;
                Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
                // A null UserInfo is ignored, which leaves the avatar and the menu as they were.
                if (value != null) {
                    UserInfo userInfo = (UserInfo) value;
                    ShapeableImageView shapeableImageView = userInfoActivity.userAvatar;
                    if (shapeableImageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userAvatar");
                        throw null;
                    }
                    ImageLoadKt.loadImageToView(shapeableImageView, userInfo.avatar);
                    BaseQuickAdapter baseQuickAdapter = userInfoActivity.settingMenuAdapter;
                    if (baseQuickAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                        throw null;
                    }
                    // position of the menu entry whose title resource is R.string.setting_nickname, or -1
                    Iterator iterator = baseQuickAdapter.getData().iterator();
                    int index = 0;
                    // For data [A, B, nickname] the loop breaks with index 2. An empty list makes
                    // hasNext false on the first pass and sets index to -1.
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if ((((SettingMenuItem) iterator.next()).title == R.string.setting_nickname ? 1 : 0) != 0) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    BaseQuickAdapter baseQuickAdapter2 = userInfoActivity.settingMenuAdapter;
                    if (baseQuickAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                        throw null;
                    }
                    // getItemOrNull gives null for -1 or any index outside the data, so a menu
                    // without a nickname row skips the update.
                    SettingMenuItem item = (SettingMenuItem) baseQuickAdapter2.getItemOrNull(index);
                    if (item != null) {
                        // The item is changed in place and then set again at the same position, so
                        // the adapter is told that this row changed.
                        item.desc = userInfo.nickname;
                        BaseQuickAdapter baseQuickAdapter3 = userInfoActivity.settingMenuAdapter;
                        if (baseQuickAdapter3 != null) {
                            baseQuickAdapter3.setData(index, item);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 3:
                PreferenceActivity preferenceActivity = (PreferenceActivity) this.owner;
                Boolean bool = (Boolean) value;
                Intrinsics.checkNotNullParameter(preferenceActivity, "this$0");
                // A null Boolean fails here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // True clicks the second header icon and false the first. The header state is
                // therefore driven through the icons' own click handlers rather than set directly.
                if (bool.booleanValue()) {
                    HeaderUserPreferenceBinding headerUserPreferenceBinding = preferenceActivity.headerBinding;
                    if (headerUserPreferenceBinding != null) {
                        headerUserPreferenceBinding.secondIcon.performClick();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                        throw null;
                    }
                }
                HeaderUserPreferenceBinding headerUserPreferenceBinding2 = preferenceActivity.headerBinding;
                if (headerUserPreferenceBinding2 != null) {
                    headerUserPreferenceBinding2.firstIcon.performClick();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                    throw null;
                }
            case 4:
                RebindPhoneActivity rebindPhoneActivity = (RebindPhoneActivity) this.owner;
                Result result = (Result) value;
                int type = RebindPhoneActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(rebindPhoneActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                // On failure the confirm button is enabled again, and a toast shows a fixed prefix
                // followed by the error message. A failure with no throwable shows nothing.
                if (Results.isFailure(result)) {
                    ((ActivityUserRebindPhoneBinding) rebindPhoneActivity.getBinding()).confirmButton.setEnabled(true);
                    Throwable error = Results.exceptionOrNull(result);
                    if (error != null) {
                        String str = new StringBuilder("\u624B\u673A\u53F7\u9A8C\u8BC1\u5931\u8D25: ").append(error.getMessage()).toString();
                        boolean z = false;
                        if ((str == null || str.length() == 0 ? 1 : 0) == 0) {
                            z = true;
                        }
                        if (z) {
                            // Any toast still held in AppUtils.toast is cancelled before the new
                            // one is shown and stored, so repeated failures replace each other
                            // instead of queuing.
                            Toast lastToast = AppUtils.toast;
                            if (lastToast != null) {
                                lastToast.cancel();
                            }
                            // A duration of 0 is Toast.LENGTH_SHORT. The application context is
                            // used, so the toast does not depend on this activity's lifetime.
                            Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), str, 0);
                            AppUtils.toast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // On success the intent targets this same activity with a RebindType of 2 and is
                // handed to LoginManager.launchIfLoggedIn. finish() then runs whatever that call
                // does, so the current screen always closes.
                Intent intent = new Intent(rebindPhoneActivity, RebindPhoneActivity.class);
                intent.putExtra("type", new RebindPhoneActivity.RebindType(2));
                LoginManager.launchIfLoggedIn(rebindPhoneActivity, intent);
                rebindPhoneActivity.finish();
                return;
            // Every kind other than 0 to 4 lands here. The value is cast to Boolean but not read,
            // and only the refresh indicator is stopped.
            default:
                VipActivity vipActivity = (VipActivity) this.owner;
                Boolean bool2 = (Boolean) value;
                Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                ((ActivityCommonListBinding) vipActivity.getBinding()).refreshLayout.setRefreshing(false);
                return;
        }
    }
}
