package clicklisteners

import android.view.View
import app.model2.VipPrice
import com.cyvato.kbreader.ui.user.vip.VipActivity

/**
 * The VIP screen's pay button (kind 6): orders the selected price. The button stays disabled until
 * the order arrives and is sent to WeChat pay.
 */
class AvatarClickListener(private val activity: VipActivity, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = activity.viewModel.priceAdapter
        val price = adapter.getItemOrNull(adapter.selectedIndex) as VipPrice? ?: return
        view.isEnabled = false
        activity.viewModel.recharge(price.id)
    }
}
