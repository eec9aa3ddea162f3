/*
 * Serves as one LiveData Observer for several screens. The kind fixed at construction picks which
 * reaction runs, and each branch casts both the stored target and the emitted value to the types
 * it expects. Some kinds forward to static handlers on fragments, while others finish the
 * activity, stop a refresh spinner, submit paging data, or report a result with a toast. Toasts go
 * through the shared AppUtils.toast slot, which each branch cancels before replacing, so only the
 * newest message stays on screen.
 */
package app.chapter;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.ActivityUserRebindPhoneBinding;
import com.cyvato.kbreader.ui.book.chapter.ChapterActivity;
import com.cyvato.kbreader.ui.book.ranking.RankingPageFragment;
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageFragment;
import com.cyvato.kbreader.ui.user.info.UserInfoActivity;
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity;
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneActivity;
import com.cyvato.kbreader.ui.user.vip.VipActivity;
import com.cyvato.kbreader.ui.user.vip.VipViewModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.analytics.MobclickAgent;

import app.util.Results;

import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.image.AppUtils;

import vip.RefreshUserBlock;

public final class ObserverDispatcher implements Observer {
    // Selects which observer this instance performs on the target.
    public final int kind;
    /**
     * Cast per branch, so a kind paired with the wrong target fails with ClassCastException on the
     * first emitted value.
     */
    public final Object target;

    public ObserverDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    ChapterActivity activity = (ChapterActivity) target;
                    PagingData data = (PagingData) obj;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // launchWhenCreated holds the submit block until the activity's lifecycle is
                    // at least CREATED. The lifecycle scope cancels the block when the activity is
                    // destroyed.
                    LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated(new SubmitChapterPagingData(activity, data, null));
                    return;
                }
            case 1:
                // Cases 1, 2 and 4 only cast and forward; their handling lives in the fragments'
                // static methods.
                RankingPageFragment.onSelectedChanged((RankingPageFragment) target, (Boolean) obj);
                return;
            case 2:
                ShelfFragment.stopRefreshing((ShelfFragment) target, (Boolean) obj);
                return;
            case 3:
                {
                    Activity activity = (StoryDetailActivity) target;
                    Boolean finished = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // A null emission throws NullPointerException here, before the unboxing in the
                    // check below.
                    Intrinsics.checkNotNullExpressionValue(finished, "it");
                    if (finished) {
                        activity.finish();
                    }
                    return;
                }
            case 4:
                UserHomepageFragment.onCommentChanged((UserHomepageFragment) target, (Pair) obj);
                return;
            case 5:
                {
                    Activity activity = (UserInfoActivity) target;
                    Boolean loggedIn = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Finishes only on false, when the observed value reports the user is no
                    // longer logged in. Unboxing a null emission throws NullPointerException.
                    if (!loggedIn) {
                        activity.finish();
                    }
                    return;
                }
            case 6:
                {
                    BaseActivity activity = (PreferenceActivity) target;
                    Boolean loaded = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ((ActivityCommonListBinding) activity.getBinding()).refreshLayout.setRefreshing(false);
                    return;
                }
            case 7:
                {
                    RebindPhoneActivity activity = (RebindPhoneActivity) target;
                    Result result = (Result) obj;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullExpressionValue(result, "it");
                    // On success the screen shows a fixed message and closes. On failure it stays
                    // open.
                    if (!Results.isFailure(result)) {
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        // A duration of 0 is Toast.LENGTH_SHORT. The toast uses the application
                        // context, so showing it does not depend on the activity that finishes
                        // right after.
                        Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), "\u624b\u673a\u53f7\u7ed1\u5b9a\u6210\u529f", 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        activity.finish();
                    } else {
                        ((ActivityUserRebindPhoneBinding) activity.getBinding()).confirmButton.setEnabled(true);
                        // A failure that carries no exception shows no toast, only the re-enabled
                        // button.
                        Throwable error = Results.exceptionOrNull(result);
                        if (error != null) {
                            // The error's message is appended after a fixed prefix; a null message
                            // appends the text "null".
                            String message = new StringBuilder("\u624b\u673a\u53f7\u7ed1\u5b9a\u5931\u8d25: ").append(error.getMessage())
                                    .toString();
                            if (message != null && message.length() != 0) {
                                Toast lastToast = AppUtils.toast;
                                if (lastToast != null) {
                                    lastToast.cancel();
                                }
                                Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), message, 0);
                                AppUtils.toast = toast;
                                if (toast != null) {
                                    toast.show();
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    VipActivity activity = (VipActivity) target;
                    BaseResp resp = (BaseResp) obj;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    String openId = resp.openId;
                    int errCode = resp.errCode;
                    // Only errCode 0 and -1 act. 0 refreshes the user and logs an event, -1 shows
                    // the code, and any other code does nothing.
                    if (errCode != -1) {
                        if (errCode == 0) {
                            VipViewModel viewModel = activity.getViewModel();
                            // RefreshUserBlock runs on the IO dispatcher in the view model's
                            // scope. It keeps running if the activity is recreated and is
                            // cancelled only when the view model is cleared.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RefreshUserBlock(null));
                            // Records the "d_vip_success" analytics event with no extra
                            // properties.
                            MobclickAgent.onEventObject(activity, "d_vip_success", null);
                            Toast lastToast = AppUtils.toast;
                            if (lastToast != null) {
                                lastToast.cancel();
                            }
                            Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), "\u652f\u4ed8\u6210\u529f", 0);
                            AppUtils.toast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                        }
                    } else {
                        // For errCode -1 the toast text is the fixed prefix followed by "-1".
                        String message = new StringBuilder("\u652f\u4ed8\u5931\u8d25\uff1a").append(resp.errCode).toString();
                        if (message != null && message.length() != 0) {
                            Toast lastToast = AppUtils.toast;
                            if (lastToast != null) {
                                lastToast.cancel();
                            }
                            Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), message, 0);
                            AppUtils.toast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                        }
                    }
                    return;
                }
        }
    }
}
