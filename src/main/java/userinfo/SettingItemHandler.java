package userinfo;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import app.bus.LengthLimitFilter;
import app.comment.delete.HeaderAdapter;
import app.login.LoginManager;
import app.model2.SettingMenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.DialogCommonEditBinding;
import com.cyvato.kbreader.ui.adapter.SettingMenuAdapter;
import com.cyvato.kbreader.ui.user.account.UserAccountActivity;
import com.cyvato.kbreader.ui.user.info.UserInfoActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One handler class serving three callback interfaces; target and host carry the captured objects
 * each callback casts to its own types, and kind only selects the branch taken by invoke.
 */
public final class SettingItemHandler implements OnItemClickListener {
    public final int kind;
    public final Object target;
    public final Object host;

    /*
     * Left out of the build: c and invoke serve ExoPlayer's ListenerSet events over its analytics
     * collector's internals (l7.q_2, l7.l_2, p5.n_2, p5.o_2), which the served ExoPlayer keeps
     * private. They need:
import l7.l_2;
import l7.q_2;
import p5.n_2;
import p5.o_2;
     *
    @Override
    public final void c(Object newItems, l_2 priority) {
        n_2 this$0 = (n_2) target;
        o_2 panel = (o_2) newItems;
        SparseArray<o_2.a_2> current = this$0.e;
        // Copy the entries for every flagged event
        SparseArray<o_2.a_2> next = new SparseArray<>(priority.b());
        for (int i = 0; i < priority.b(); i++) {
            int idx = priority.a(i);
            o_2.a_2 it = current.get(idx);
            Intrinsics.checkNotNull(it);
            next.append(idx, it);
        }
        // The rebuilt array is discarded here; the panel is only told to refresh.
        panel.s();
    }
     */

    @Override
    public final void onItemClick(BaseQuickAdapter a, View v, int p) {
        SettingMenuAdapter $this$apply = (SettingMenuAdapter) target;
        UserInfoActivity this$0 = (UserInfoActivity) host;
        Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 1>");
        // The menu is dispatched on the item's title resource id, so each case must match the id
        // the menu item was built with.
        int title = ((SettingMenuItem) $this$apply.getItem(p)).title;
        switch (title) {
            case R.string.pref_account_security:
                Context context = $this$apply.getContext();
                Intent intent = new Intent(context, UserAccountActivity.class);
                // The account screen opens only through the login check, never by starting the
                // intent directly.
                LoginManager.launchIfLoggedIn(context, intent);
                break;

            case R.string.login_logout:
                // Logout runs off the main thread in the activity's lifecycle scope, so it is
                // cancelled if the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> LogoutTaskKt.logoutUser(this$0, continuation));
                break;

            case R.string.setting_nickname:
                View root = this$0.getLayoutInflater().inflate(R.layout.dialog_common_edit, null, false);
                AppCompatEditText editText = ViewBindings.findChildViewById(root, 2131362081);
                // The edit field is required by the binding; a layout without it fails fast with
                // the resource name in the message.
                if (editText == null) {
                    String resourceName = root.getResources().getResourceName(R.id.commonEditText);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                DialogCommonEditBinding dialogView = new DialogCommonEditBinding((FrameLayout) root, editText);
                editText.setHint("请输入新昵称");
                // Caps the nickname at 10 characters and shows the given message when input would
                // exceed it.
                editText.setFilters(new InputFilter[]{(InputFilter) (new LengthLimitFilter(10, "昵称不能超过10个字符"))});

                android.app.Dialog dialogx = (android.app.Dialog)
                        (new MaterialAlertDialogBuilder((Context) this$0))
                                .setView(dialogView.getRoot())
                                .setPositiveButton(R.string.dialog_confirm, new NicknameConfirmListener(dialogView, this$0))
                                .setNegativeButton(R.string.dialog_cancel, null)
                                .create();
                Intrinsics.checkNotNullExpressionValue(dialogx, "MaterialAlertDialogBuild…ll)\n            .create()");

                Window window = dialogx.getWindow();
                if (window != null) {
                    // Mode 5 asks for the soft keyboard to be shown as soon as the dialog window
                    // gets focus.
                    window.setSoftInputMode(5);
                }

                // The show listener is set before show() so it runs on the first display.
                dialogx.setOnShowListener(new HeaderAdapter(dialogView, 1));
                dialogx.show();
                break;

            case R.string.setting_privacy_article:
                // The four privacy items all open the same choice dialog, keyed by their title id,
                // which SettingSaveListener later matches on.
                this$0.showChoiceDialog(title);
                break;

            case R.string.setting_privacy_comment:
            case R.string.setting_privacy_shelf:
                this$0.showChoiceDialog(title);
                break;

            case R.string.setting_privacy_essay:
                this$0.showChoiceDialog(title);
                break;

            default:
                break;
        }
    }

    /*
    @Override
    public final void invoke(Object a) {
        switch (kind) {
            case 2:
                {
                    o_2 listener = (o_2) a;
                    listener.L();
                    listener.p();
                    return;
                }
            default:
                ((o_2) a).e0();
                return;
        }
    }
     */

    public SettingItemHandler(int kind, Object target, Object host) {
        this.kind = kind;
        this.target = target;
        this.host = host;
    }
}
