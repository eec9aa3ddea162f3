/*
 * Sends a report on the activity's current item, made of its dataType, dataId and the given title,
 * content and contact, through the API service, then updates the report screen. Every branch
 * switches to Dispatchers.Main and re-enables the first report option. Only a success also closes
 * the activity and shows a short toast. run is a suspend function, so it must be called from a
 * coroutine.
 */
package app.report

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.databinding.ActivityReportBinding
import com.cyvato.kbreader.ui.other.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportCoroutine(private val activity: ReportActivity, private val title:String, private val content:String, private val contact:String) {

    suspend fun run(){
        when(val response = ApiProvider.service.reportContent(activity.dataType, activity.dataId,title,content,contact)){
            is NetworkResponse.Success<*> ->{
                try {
                    // View changes and finish are done on the main thread, whatever thread run
                    // resumes on after the network call.
                    withContext(Dispatchers.Main){
                        (activity.binding as ActivityReportBinding).reportOption1.isEnabled=true
                        activity.finish()
                        AppUtils.showToast(Toast.LENGTH_SHORT, "举报已提交，我们将尽快处理")
                    }
                }catch (e:Exception){
                    // If the success block throws, this catch re-enables the option again.
                    withContext(Dispatchers.Main){
                        (activity.binding as ActivityReportBinding).reportOption1.isEnabled=true
                    }

                }

            }
            is NetworkResponse.Failure -> {
                withContext(Dispatchers.Main){
                    (activity.binding as ActivityReportBinding).reportOption1.isEnabled=true
                }
            }
        }
    }


}
