package menu

import android.content.Intent
import android.view.View
import app.login.LoginManager
import app.login.WeChatManager
import app.model2.SettingMenuItem
import app.read.time.DialogClickHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ui.adapter.SettingMenuAdapter
import com.cyvato.kbreader.ui.user.account.UserAccountActivity
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The account screen's rows (kind 1): the phone row binds a phone, or verifies the bound one before
 * binding a new one; the WeChat row asks WeChat for a code to bind; the last row deletes the account
 * after a confirmation.
 */
class MenuItemClickListener(kind: Int, private val adapter: SettingMenuAdapter, private val activity: UserAccountActivity) : OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // With no signed-in user, every row does nothing.
        val user = LoginManager.userInfo.value ?: return
        // Any row other than phone and WeChat opens the delete confirmation.
        when ((adapter.getItem(position) as SettingMenuItem).title) {
            R.string.phone -> activity.startActivity(Intent(activity, RebindPhoneActivity::class.java)
                .putExtra("type", RebindPhoneActivity.RebindType(if (user.phone.isNullOrEmpty()) 0 else 1)))
            // With WeChat already bound, this row does nothing.
            R.string.wechat -> if (user.isBindWechat == 0) WeChatManager.loginWeChat()
            else -> MaterialAlertDialogBuilder(activity).setTitle("注销账号").setMessage("注销后账号的书架、评论和故事将被清除，且无法恢复")
                .setPositiveButton("注销", DialogClickHandler(activity, 2)).setNegativeButton("取消", null).show()
        }
    }
}
