/*
 * One class implements several callback interfaces, each bound to a target object given at
 * construction. Every method casts target to the type its callback expects, so an instance must be
 * built with the matching target for the interface it is registered under; a mismatch throws
 * ClassCastException when the callback fires. kind is read only by onRefresh.
 */
package app.category;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.image.AppUtils;
import app.image.PrefsStore;
import app.preference.PreferenceSaver;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.ui.adapter.UserPreferenceAdapter;
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity;
import com.cyvato.kbreader.ui.book.category.CategoryDetailViewModel;
import com.cyvato.kbreader.ui.main.MainActivity;
import com.cyvato.kbreader.ui.main.story.StoryPageFragment;
import com.cyvato.kbreader.ui.user.info.UserInfoActivity;
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity;
import com.cyvato.kbreader.ui.user.preference.PreferenceViewModel;
import com.cyvato.kbreader.ui.user.shelf.UserShelfActivity;
import com.cyvato.kbreader.ui.user.vip.VipActivity;
import com.google.android.material.chip.ChipGroup;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import userinfo.PictureImportTask;

public final class PickResultCallback implements ChipGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, Toolbar.OnMenuItemClickListener, ListenerSet.Event {
    public final int kind;
    public final Object target;

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Passes the target's metadata to each player listener the ListenerSet dispatches to.
        MediaMetadata mediaInfoOptions = (MediaMetadata) this.target;
        Player.Listener listener = (Player.Listener) obj;
        listener.onMediaMetadataChanged(mediaInfoOptions);
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        CategoryDetailActivity categoryDetailActivity = (CategoryDetailActivity) this.target;
        Intrinsics.checkNotNullParameter(categoryDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(chipGroup, "<anonymous parameter 0>");
        CategoryDetailViewModel viewModel = categoryDetailActivity.getViewModel();
        // Maps the checked chip id to a page size index: tv_five_pre_page gives 0, tv_ten_pre_page
        // 1, tv_twn_pre_page 2, and any other id, including none checked, gives 3.
        viewModel.pageSize = checkedId != R.id.tv_five_pre_page ? checkedId != R.id.tv_ten_pre_page ? checkedId != R.id.tv_twn_pre_page ? 3 : 2 : 1 : 0;
        // The reload runs after the field is set, so it uses the new page size.
        categoryDetailActivity.getViewModel().loadBooks(true);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Kind 1 reloads the story fragment's first page and kind 4 reloads shelf page 1. Every
        // other kind treats target as a VipActivity.
        switch (this.kind) {
            case 1:
                StoryPageFragment.accessLoadFirstPage((StoryPageFragment) this.target);
                return;
            case 4:
                UserShelfActivity userShelfActivity = (UserShelfActivity) this.target;
                Intrinsics.checkNotNullParameter(userShelfActivity, "this$0");
                userShelfActivity.getViewModel().loadPage(1);
                return;
            default:
                VipActivity vipActivity = (VipActivity) this.target;
                Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                vipActivity.getViewModel().refresh();
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
        // A null Uri launches nothing; otherwise the picture is imported on the IO dispatcher in
        // the activity's lifecycle scope.
        if (uri != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(userInfoActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PictureImportTask(uri, userInfoActivity, null));
        }
    }

    public PickResultCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PreferenceActivity preferenceActivity = (PreferenceActivity) this.target;
        Intrinsics.checkNotNullParameter(preferenceActivity, "this$0");
        UserPreferenceAdapter userPreferenceAdapter = preferenceActivity.getViewModel().adapter;
        // Reads the selection set of whichever tab is current. An empty set shows a toast asking
        // the user to choose categories and saves nothing.
        if ((userPreferenceAdapter.isFirstTab ? userPreferenceAdapter.firstTabSelectedIds : userPreferenceAdapter.secondTabSelectedIds).size() == 0) {
            // Cancels the previously stored shared toast before showing the new one, then stores
            // the new one so the next call can cancel it in turn.
            Toast toast = AppUtils.toast;
            if (toast != null) {
                toast.cancel();
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast makeText = Toast.makeText(ReaderApp.Companion.getInstance(), "请选择您想看的分类", 0);
            AppUtils.toast = makeText;
            if (makeText != null) {
                makeText.show();
            }
        } else {
            PreferenceViewModel viewModel = preferenceActivity.getViewModel();
            // The save runs on the IO dispatcher; the code below does not wait for it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PreferenceSaver(viewModel, null));
            // On first setup only, records that preferences are set, opens MainActivity and
            // finishes this screen with no transition animation.
            if (preferenceActivity.isFirstSetup) {
                PrefsStore.put("is_user_preference_set", Boolean.TRUE);
                Intent intent = new Intent(preferenceActivity, MainActivity.class);
                intent.setData(null);
                preferenceActivity.startActivity(intent);
                preferenceActivity.finish();
                preferenceActivity.overridePendingTransition(0, 0);
            }
        }
        // Returns true for every menu item, so the click is always consumed.
        return true;
    }
}
