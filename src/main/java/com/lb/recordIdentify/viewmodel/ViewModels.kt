/*
 * View models that launch server requests through requestFlow in viewModelScope, so requests end
 * when the view model is cleared, and publish results through LiveData. Upload results replace
 * uploadRecordLiveData even when null, while the file list and the Ali token change only on a
 * non-null result and otherwise keep the previous value.
 */
package com.lb.recordIdentify.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.basemodel.BaseViewModel
import com.basemodel.extension.toast
import com.data.AliTokenBean
import com.data.AudioFile
import com.provider.ApiFactory
import com.provider.flow.requestFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/** Uploads a recording; the uploaded files come back through uploadRecordLiveData. */
open class UploadViewModel : BaseViewModel() {
    @JvmField
    val uploadRecordLiveData = MutableLiveData<List<AudioFile>?>()

    fun getUploadRecordLiveData() = uploadRecordLiveData

    fun uploadUri(path: String) {
        viewModelScope.launch {
            val file = File(path)
            uploadRecordLiveData.value = requestFlow(null, {
                // Sends the whole file as audio/wav under its own name.
                ApiFactory.getApi().upload(file.name, RequestBody.create(MediaType.parse("audio/wav"), file))
            })
        }
    }
}

class HomeViewModel : UploadViewModel() {
    val audioListLiveData = MutableLiveData<List<AudioFile>>()

    fun getUploadedFile(page: Int) {
        viewModelScope.launch {
            requestFlow(null, { ApiFactory.getApi().getUploadedFile(page) })?.let { audioListLiveData.value = it }
        }
    }
}

class AudioToTextViewModel : UploadViewModel() {
    val aliLive = MutableLiveData<AliTokenBean>()

    fun getAliToken() {
        viewModelScope.launch {
            requestFlow(null, { ApiFactory.getApi().getAliToken() })?.let { aliLive.value = it }
        }
    }
}

class AudioSegmentViewModel : BaseViewModel() {
    fun audio_splitter(id: Int, second: Long) {
        viewModelScope.launch {
            // The toast shows only when the request yields a result.
            requestFlow(null, { ApiFactory.getApi().audio_splitter(id, second) })?.let { toast("分割成功") }
        }
    }
}
