/*
 * Holds the VIP price list and the pay order for a purchase screen. Construction starts refresh at
 * once. Refresh fetches the price config on the IO dispatcher and rewrites non-empty gift URLs. On
 * the main thread it then selects the default price, fills priceAdapter and sets isLoaded. pay
 * orders whatever the adapter has selected, and the response goes to payOrder for the screen to
 * observe.
 */
package com.cyvato.kbreader.ui.user.vip

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import app.image.CountFormatter2
import app.model2.VipPrice
import app.model2.WechatOrder
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.adapter.VipPriceAdapter
import com.cyvato.kbreader.widget.UnPeekLiveData
import util.getDefaultVipPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipViewModel : ViewModel() {
    @JvmField
    val priceAdapter = VipPriceAdapter()
    @JvmField
    val payOrder = MutableLiveData<NetworkResponse<WechatOrder>>()
    @JvmField
    val isLoaded = UnPeekLiveData<Boolean>(false)

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = ApiProvider.service.getPayConfig()) {
                is NetworkResponse.Success -> {
                    try {
                        val data = result.data
                        // Empty gift strings are skipped and left empty rather than run through
                        // toApiUrl.
                        data.forEach { price ->
                            if (price.gift.isNotEmpty()) price.gift = CountFormatter2.toApiUrl(price.gift)
                        }
                        // withContext suspends until this main-thread block finishes, so an
                        // exception thrown inside it also lands in the catch below and sets
                        // isLoaded to false.
                        withContext(Dispatchers.Main) {
                            // selectedIndex is set before setList(data), so the default price is
                            // already selected when the data arrives.
                            priceAdapter.selectedIndex = data.getDefaultVipPrice()
                            priceAdapter.setList(data)
                            isLoaded.value = true
                        }
                    } catch (e: Exception) {
                        // postValue is used because this still runs on the IO thread, where
                        // setting value directly is not allowed.
                        isLoaded.postValue(false)
                    }

                }
                is NetworkResponse.Failure -> {
                    isLoaded.postValue(false)
                }
            }
        }
    }

    /**
     * The pay button: orders the selected price. The button stays disabled until the order arrives
     * and the screen hands it to WeChat pay.
     */
    fun pay(button: View) {
        // If there is no item at the selected index, the method returns before touching the
        // button, so nothing is ordered.
        val price = priceAdapter.getItemOrNull(priceAdapter.selectedIndex) as VipPrice? ?: return
        button.isEnabled = false
        // The response is posted as it is, success or failure, and nothing in this class enables
        // the button again.
        viewModelScope.launch(Dispatchers.IO) { payOrder.postValue(ApiProvider.service.recharge(price.id)) }
    }
}
