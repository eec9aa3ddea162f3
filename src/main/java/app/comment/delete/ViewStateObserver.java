/*
 * Maps LiveData emissions onto one screen, chosen by the type given at construction. Code 0 ends
 * the comment-detail refresh, 1 loads an express ad into the book-detail header once init is
 * reported, 2 forwards the shelf display type, and 3 clears reader ads. Code 4 sets the story
 * comment count, and any other code handles the VIP payment order response. The payment branch
 * first re-enables the pay button. It then either sends a pay request through the WeChat API or
 * shows a toast for a missing client, a thrown exception, or a failure message.
 */
package app.comment.delete;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.databinding.HeaderBookDetailBinding;
import com.cyvato.kbreader.databinding.ViewCommentReplyBinding;
import com.cyvato.kbreader.ui.adapter.ShelfAdapter;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.page.PageView;
import com.cyvato.kbreader.ui.story.StoryDetailActivity;
import com.cyvato.kbreader.ui.user.vip.VipActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import clicklisteners.AdClickListener;
import clicklisteners.AdLoadListener;
import app.read.page.ReadConfig;
import app.login.WeChatManager;
import app.model2.UserInfo;
import app.model2.WechatOrder;
import app.network.adapter.NetworkResponse;
import app.image.MainNavigator;
import app.image.AppUtils;
import app.image.CountFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class ViewStateObserver implements Observer {
    public final int type;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BookCommentDetailActivity bookCommentDetailActivity = (BookCommentDetailActivity) this.target;
                Boolean isRefreshing = (Boolean) obj;
                // Any Boolean that arrives ends the pull-to-refresh animation on the comment list.
                Intrinsics.checkNotNullParameter(bookCommentDetailActivity, "this$0");
                ((ActivityCommonListBinding) bookCommentDetailActivity.getBinding()).refreshLayout.setRefreshing(false);
                return;
            case 1:
                BookDetailActivity bookDetailActivity = (BookDetailActivity) this.target;
                Boolean isInit = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bookDetailActivity, "this$0");
                // A null isInit throws here. False does nothing, so the ad is only loaded on a
                // true emission.
                Intrinsics.checkNotNullExpressionValue(isInit, "isInit");
                if (isInit.booleanValue()) {
                    HeaderBookDetailBinding headerBookDetailBinding = bookDetailActivity.headerBinding;
                    if (headerBookDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                        throw null;
                    }
                    FrameLayout frameLayout = headerBookDetailBinding.viewFlipper;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "headerBinding.viewFlipper");
                    // The ad width is the full screen width in pixels, taken from system display
                    // metrics. Both listeners are built around the activity.
                    MainNavigator.loadExpressAd(bookDetailActivity, frameLayout, "YOUR_AD_SLOT_ID", Resources.getSystem().getDisplayMetrics().widthPixels, new AdLoadListener(bookDetailActivity), new AdClickListener(bookDetailActivity));
                    return;
                }
                return;
            case 2:
                ShelfFragment.updateDisplayTypeIcon((ShelfFragment) this.target, (ShelfAdapter.DisplayType) obj);
                return;
            case 3:
                ReadActivity readActivity = (ReadActivity) this.target;
                UserInfo userInfo = (UserInfo) obj;
                Intrinsics.checkNotNullParameter(readActivity, "this$0");
                // Ads are cleared for any vipTime other than "0". This includes a null user info,
                // because the null-safe lookup gives null and null does not equal "0".
                if (!Intrinsics.areEqual(userInfo != null ? userInfo.vipTime : null, "0")) {
                    PageView pageView = ((ActivityReadBinding) readActivity.getBinding()).pageView;
                    // The ad container is emptied and the tip is hidden before page 0 is
                    // refreshed, so the redraw happens with no ad views.
                    pageView.getAdContainer().removeAllViews();
                    if (ReadConfig.adTipVisible) {
                        // The tip is made invisible rather than gone, so it keeps its layout space.
                        pageView.adTipView.setVisibility(View.INVISIBLE);
                    }
                    pageView.refreshPage(0);
                    return;
                }
                return;
            case 4:
                StoryDetailActivity storyDetailActivity = (StoryDetailActivity) this.target;
                Integer count = (Integer) obj;
                Intrinsics.checkNotNullParameter(storyDetailActivity, "this$0");
                ViewCommentReplyBinding viewCommentReplyBinding = storyDetailActivity.commentReplyBinding;
                if (viewCommentReplyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commentReplyBinding");
                    throw null;
                }
                TextView textView = viewCommentReplyBinding.replyText;
                // A null count throws before formatting. This label uses a different prefix from
                // the reply counts elsewhere.
                Intrinsics.checkNotNullExpressionValue(count, "it");
                textView.setText(CountFormatter.formatCount("评论", count.intValue(), 2));
                return;
            default:
                VipActivity vipActivity = (VipActivity) this.target;
                NetworkResponse networkResponse = (NetworkResponse) obj;
                Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                View view = vipActivity.btnPayVip;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnPayVip");
                    throw null;
                }
                boolean isEmpty = true;
                // The pay button is re-enabled before any outcome is handled, so every response
                // type, including unmatched ones, leaves it tappable again.
                view.setEnabled(true);
                if (networkResponse instanceof NetworkResponse.Success) {
                    WechatOrder wechatOrder = (WechatOrder) ((NetworkResponse.Success) networkResponse).data;
                    // Null order data throws here, outside the try block, so it does not produce
                    // the payment-failed toast.
                    Intrinsics.checkNotNullParameter(wechatOrder, "order");
                    try {
                        // If the client is not installed, a toast is shown and no request is sent.
                        if (!WeChatManager.getApi().isWXAppInstalled()) {
                            Toast lastToast = AppUtils.toast;
                            if (lastToast != null) {
                                lastToast.cancel();
                            }
                            Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), "未安装微信客户端", Toast.LENGTH_SHORT);
                            AppUtils.toast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                            return;
                        }
                        IWXAPI iwxapi = WeChatManager.getApi();
                        PayReq payReq = new PayReq();
                        // Each order field is copied onto the pay request, but the app id is a
                        // fixed string rather than a value from the order.
                        payReq.appId = "YOUR_WECHAT_APP_ID";
                        payReq.partnerId = wechatOrder.partnerId;
                        payReq.prepayId = wechatOrder.prepayId;
                        payReq.packageValue = wechatOrder.packageStr;
                        payReq.nonceStr = wechatOrder.nonceStr;
                        payReq.timeStamp = wechatOrder.timestamp;
                        payReq.sign = wechatOrder.sign;
                        iwxapi.sendReq(payReq);
                        return;
                    } catch (Exception exception) {
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), "微信支付失败", Toast.LENGTH_SHORT);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        return;
                    }
                } else if (networkResponse instanceof NetworkResponse.Failure) {
                    String message = ((NetworkResponse.Failure) networkResponse).error.getMessage();
                    // A failure with a null or empty message shows nothing. isEmpty turns false
                    // only when there is a real message.
                    if (!(message == null || message.length() == 0)) {
                        isEmpty = false;
                    }
                    if (!isEmpty) {
                        Toast lastToast = AppUtils.toast;
                        if (lastToast != null) {
                            lastToast.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), message, Toast.LENGTH_SHORT);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    public ViewStateObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
