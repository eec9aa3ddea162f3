/*
 * Turns LiveData emissions into UI updates on one screen, with the screen and the meaning of the
 * value picked by the type code fixed at construction. The target is held as Object and cast in
 * each branch, so the caller must pair each code with the matching screen and value type. The
 * codes cover praise toggles on comment detail (0), hot search words (1), bookshelf-add results in
 * the reader (2), read-aloud play state (3), login state (4), homepage essay counts (5), and VIP
 * user info (any other code). The toast branch goes through the shared AppUtils.toast slot.
 */
package app.comment.delete;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ActivityBookSearchBinding;
import com.cyvato.kbreader.databinding.ActivityUserHomePageBinding;
import com.cyvato.kbreader.databinding.HeaderUserVipBinding;
import com.cyvato.kbreader.databinding.ViewBookCommentEditBinding;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailViewModel;
import com.cyvato.kbreader.ui.book.search.SearchActivity;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudFragment;
import com.cyvato.kbreader.ui.user.account.UserAccountActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity;
import com.cyvato.kbreader.ui.user.vip.VipActivity;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import app.login.LoginManager;
import app.model2.UserInfo;
import app.util.Results;
import kotlin.Result;
import app.network.adapter.NetworkResponse;
import app.image.AppUtils;
import app.image.CountFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class PageEventObserver implements Observer {
    public final int type;
    /**
     * The screen the update is applied to. Its class depends on type, and a mismatch only fails
     * with ClassCastException when the first value arrives.
     */
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String text = null;
        // Used by case 2 only: it stays 1 unless a non-empty toast text is found, and then becomes
        // 0.
        int isEmpty = 1;
        switch (this.type) {
            case 0:
                BookCommentDetailActivity bookCommentDetailActivity = (BookCommentDetailActivity) this.target;
                Boolean isPraise = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bookCommentDetailActivity, "this$0");
                // The praise flag and counter live in the view model. The count moves one step in
                // the direction of the new state, so 10 becomes 11 when true arrives and 9 when
                // false arrives.
                bookCommentDetailActivity.getViewModel().isPraised = isPraise.booleanValue();
                BookCommentDetailViewModel detailViewModel = bookCommentDetailActivity.getViewModel();
                int praiseCount = detailViewModel.praiseCount;
                detailViewModel.praiseCount = isPraise.booleanValue() ? praiseCount + 1 : praiseCount - 1;
                ViewBookCommentEditBinding viewBookCommentEditBinding = bookCommentDetailActivity.editBinding;
                // editBinding is assigned later in the activity's life. If a value arrives before
                // that, this throws instead of updating.
                if (viewBookCommentEditBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editBinding");
                    throw null;
                }
                viewBookCommentEditBinding.secondText.setText(String.valueOf(bookCommentDetailActivity.getViewModel().praiseCount));
                ViewBookCommentEditBinding viewBookCommentEditBinding2 = bookCommentDetailActivity.editBinding;
                if (viewBookCommentEditBinding2 != null) {
                    viewBookCommentEditBinding2.secondText.setSelected(isPraise.booleanValue());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editBinding");
                    throw null;
                }
            case 1:
                SearchActivity searchActivity = (SearchActivity) this.target;
                NetworkResponse networkResponse = (NetworkResponse) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                ChipGroup chipGroup = ((ActivityBookSearchBinding) searchActivity.getBinding()).hotChipGroup;
                Intrinsics.checkNotNullExpressionValue(chipGroup, "binding.hotChipGroup");
                // The response data is cast to List with no element check and handed to
                // populateChips together with the hot chip group.
                searchActivity.populateChips(chipGroup, (List) networkResponse.getData());
                return;
            case 2:
                ReadActivity readActivity = (ReadActivity) this.target;
                Result result = (Result) obj;
                Intrinsics.checkNotNullParameter(readActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                // On success, text is the fixed confirmation string. On failure, it is the
                // exception's message, which can be null, leaving text null.
                if (!Results.isFailure(result)) {
                    text = "已加入书架";
                } else {
                    Throwable error = Results.exceptionOrNull(result);
                    if (error != null) {
                        text = error.getMessage();
                    }
                }
                // A null or empty text skips the toast entirely, for example when a failure
                // carries an exception with no message.
                if (text != null && text.length() != 0) {
                    isEmpty = 0;
                }
                if (isEmpty == 0) {
                    // Any toast still showing is cancelled first. The new one is stored in the
                    // shared slot so the next caller can cancel it.
                    Toast lastToast = AppUtils.toast;
                    if (lastToast != null) {
                        lastToast.cancel();
                    }
                    Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), text, Toast.LENGTH_SHORT);
                    AppUtils.toast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                }
                // The reader closes on both success and failure, after the toast has been shown.
                readActivity.finish();
                return;
            case 3:
                ReadAloudFragment.onPlayStateChanged((ReadAloudFragment) this.target, (Boolean) obj);
                return;
            case 4:
                UserAccountActivity userAccountActivity = (UserAccountActivity) this.target;
                Boolean loggedIn = (Boolean) obj;
                Intrinsics.checkNotNullParameter(userAccountActivity, "this$0");
                // Only false closes the screen and true leaves it open. A null value throws on
                // unboxing.
                if (!loggedIn.booleanValue()) {
                    userAccountActivity.finish();
                    return;
                }
                return;
            case 5:
                UserHomepageActivity userHomepageActivity = (UserHomepageActivity) this.target;
                Integer essayCount = (Integer) obj;
                Intrinsics.checkNotNullParameter(userHomepageActivity, "this$0");
                // Index 2 of titles holds the essay tab label. The list needs at least three
                // entries, or set throws IndexOutOfBoundsException. Afterwards the indicator's
                // navigator is notified so it picks up the new label.
                ArrayList<String> titles = userHomepageActivity.titles;
                String essayTip = userHomepageActivity.essayTip;
                if (essayTip != null) {
                    titles.set(2, CountFormatter.formatTip(essayCount, essayTip, ""));
                    ((ActivityUserHomePageBinding) userHomepageActivity.getBinding()).magicIndicator.getNavigator().notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("essayTip");
                    throw null;
                }
            default:
                VipActivity vipActivity = (VipActivity) this.target;
                UserInfo userInfo = (UserInfo) obj;
                Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                // headerBinding must be set before user info is emitted, or this throws.
                HeaderUserVipBinding headerUserVipBinding = vipActivity.headerBinding;
                if (headerUserVipBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                    throw null;
                }
                // VIP status is read from LoginManager, not from the emitted user info. The user
                // info only supplies the expiry text.
                if (LoginManager.isVipActive()) {
                    headerUserVipBinding.ivVipHead.setImageResource(R.drawable.ic_vip_head);
                    headerUserVipBinding.ivVipLabel.setImageResource(R.drawable.ic_vip_label);
                    StringBuilder builder = new StringBuilder("VIP到期时间：");
                    // A null userInfo leaves text null, and StringBuilder.append then writes the
                    // four letters null after the prefix.
                    if (userInfo != null) {
                        text = userInfo.vipTime;
                    }
                    builder.append(text);
                    headerUserVipBinding.tvVipTime.setText(builder.toString());
                    return;
                }
                // The non-VIP path resets both images and the time label, so the header is redrawn
                // fully in either state.
                headerUserVipBinding.ivVipHead.setImageResource(R.drawable.ic_not_vip_head);
                headerUserVipBinding.ivVipLabel.setImageResource(R.drawable.ic_not_vip_label);
                headerUserVipBinding.tvVipTime.setText("暂未开通VIP会员");
                return;
        }
    }

    public PageEventObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
