/*
 * Fetches a topic's intro and book list for the chosen subject, fills the shared adapter with the
 * books and publishes the intro or an error through resultData. subject is lateinit and must be
 * assigned before loadSubjectDetail runs.
 */
package com.cyvato.kbreader.ui.book.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import com.cyvato.kbreader.data.SubjectItem
import com.cyvato.kbreader.ui.adapter.CommonBookAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.adapter.NetworkResponse

class SubjectDetailViewModel : ViewModel() {

    lateinit var subject: SubjectItem
    @JvmField
    val adapter = CommonBookAdapter(true, false)
    val resultData = MutableLiveData<Result<String>>()  // 简介

    fun loadSubjectDetail(force: Boolean) {
        // Without force, a request is only made while the adapter is empty, so data already loaded
        // is reused.
        if (force || adapter.data.isEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                // The request runs on the IO dispatcher; the response kind picks the branch.
                when (val response = ApiProvider.service.getTopicDetail(subject.id)) {
                    is NetworkResponse.Success -> {
                        try {
                            response.data.apply {
                                // Switches to the main thread because setValue and adapter.setList
                                // must run there.
                                withContext(Dispatchers.Main) {
                                    // Each book is prepared before the list is set; a null list
                                    // skips this step.
                                    books?.forEach {
                                        it.resolveCoverUrl()
                                        it.updateTag()
                                    }
                                    resultData.value = Result.success(intro)
                                    adapter.setList(books)
                                }
                            }
                        } catch (e: Exception) {
                            // postValue is used because the failure may be caught off the main
                            // thread.
                            resultData.postValue(Result.failure(e))
                        }
                    }
                    is NetworkResponse.Failure -> resultData.postValue(Result.failure(response.error))
                    else -> { /* no-op */ }
                }
            }
        }
    }

}
