// Stand-in for the Alibaba NUI speech SDK (not served; its recognition runs in the vendor's cloud,
// which is not rebuilt). It keeps the SDK's calls and callbacks: a running dialog pulls audio from
// the caller, and it recognizes only the sentences handed to NativeNui.hear.
package com.alibaba.idst.nui

import android.content.Context
import org.json.JSONObject
import java.util.concurrent.ConcurrentLinkedQueue

class Constants {
    enum class ModeType { MODE_DIALOG }
    enum class VadMode { TYPE_P2T }
    enum class LogLevel { LOG_LEVEL_VERBOSE }
    enum class AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }
    enum class NuiVprEvent { VPR_REGISTER }
    enum class NuiEvent {
        EVENT_VAD_START, EVENT_ASR_PARTIAL_RESULT, EVENT_SENTENCE_START, EVENT_SENTENCE_END,
        EVENT_ASR_ERROR, EVENT_DIALOG_EX, EVENT_TRANSCRIBER_COMPLETE
    }
}

class AsrResult(@JvmField val asrResult: String)

class KwsResult

interface INativeNuiCallback {
    fun onNuiEventCallback(event: Constants.NuiEvent?, resultCode: Int, arg2: Int, kwsResult: KwsResult?, asrResult: AsrResult?)
    fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int
    fun onNuiAudioStateChanged(state: Constants.AudioState?)
    fun onNuiAudioRMSChanged(volume: Float)
    fun onNuiVprEventCallback(event: Constants.NuiVprEvent?)
}

object CommonUtils {
    @JvmStatic
    fun getModelPath(context: Context): String = context.filesDir.absolutePath + "/asr_my"

    @JvmStatic
    fun copyAssetsData(context: Context): Boolean = java.io.File(getModelPath(context)).mkdirs()
}

class NativeNui(mode: Constants.ModeType) {
    private var callback: INativeNuiCallback? = null
    @Volatile
    private var dialog: Thread? = null

    fun initialize(callback: INativeNuiCallback, params: String, level: Constants.LogLevel, saveLog: Boolean): Int {
        val json = JSONObject(params)
        if (listOf("app_key", "token", "workspace").any { json.optString(it).isEmpty() }) return 240001
        this.callback = callback
        return 0
    }

    fun setParams(params: String): Int = if (callback == null) 240005 else 0

    fun startDialog(vadMode: Constants.VadMode, params: String): Int {
        val cb = callback ?: return 240005
        if (dialog != null) return 240070
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN)
        val buffer = ByteArray(1280)
        val thread = Thread {
            while (dialog === Thread.currentThread()) {
                // The audio pulled here is thrown away and onNuiAudioRMSChanged is never called,
                // whereas the SDK sends the audio to the cloud for recognition and reports its
                // volume through that callback.
                if (cb.onNuiNeedAudioData(buffer, buffer.size) <= 0) Thread.sleep(20)
                heard.poll()?.let {
                    // A result here holds only payload.result, while the SDK's results also carry
                    // a header and further payload fields.
                    val result = AsrResult(JSONObject().put("payload", JSONObject().put("result", it)).toString())
                    cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null, result)
                    cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, result)
                }
            }
        }
        dialog = thread
        thread.start()
        return 0
    }

    fun cancelDialog(): Int {
        val running = dialog ?: return 0
        dialog = null
        running.join()
        callback?.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE)
        return 0
    }

    fun release(): Int {
        cancelDialog()
        callback = null
        return 0
    }

    companion object {
        private val heard = ConcurrentLinkedQueue<String>()

        /** What the cloud would recognize next in a running dialog. */
        @JvmStatic
        fun hear(sentence: String) {
            heard.add(sentence)
        }
    }
}
