// Stand-in for the zlw recorder library (not served): what the recorder reports.
package com.zlw.main.recorderlib.recorder.listener

import com.zlw.main.recorderlib.recorder.RecordHelper
import java.io.File

interface RecordStateListener {
    fun onStateChange(state: RecordHelper.RecordState)
    fun onError(error: String)
}

fun interface RecordResultListener {
    fun onResult(result: File)
}
