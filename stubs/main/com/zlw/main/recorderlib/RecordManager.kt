// Stand-in for the zlw recorder library (not served): records 16 kHz mono 16-bit PCM with
// android.media.AudioRecord into a WAV file in the set directory.
package com.zlw.main.recorderlib

import android.app.Application
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import com.zlw.main.recorderlib.utils.Logger
import java.io.File
import java.io.RandomAccessFile

class RecordManager private constructor() {
    private var format = RecordConfig.RecordFormat.WAV
    private var dir = ""
    private var stateListener: RecordStateListener? = null
    private var resultListener: RecordResultListener? = null
    @Volatile
    private var state = RecordState.IDLE
    private var thread: Thread? = null
    private var file: File? = null

    /**
     * Ignores the application, which the library keeps so that start can launch its recording
     * service; this stub records on a thread of its own instead.
     */
    fun init(application: Application, showLog: Boolean) {
        Logger.isDebug = showLog
    }

    fun changeFormat(format: RecordConfig.RecordFormat) {
        this.format = format
    }

    fun changeRecordDir(dir: String) {
        this.dir = dir
    }

    fun setRecordStateListener(listener: RecordStateListener) {
        stateListener = listener
    }

    fun setRecordResultListener(listener: RecordResultListener) {
        resultListener = listener
    }

    fun start() {
        if (state != RecordState.IDLE) return
        val out = File(dir, "record_${System.currentTimeMillis()}${format.extension}")
        out.parentFile?.mkdirs()
        file = out
        setState(RecordState.RECORDING)
        thread = Thread { record(out) }.apply { start() }
    }

    fun pause() {
        if (state == RecordState.RECORDING) setState(RecordState.PAUSE)
    }

    fun resume() {
        if (state == RecordState.PAUSE) setState(RecordState.RECORDING)
    }

    fun stop() {
        if (state == RecordState.IDLE) return
        setState(RecordState.STOP)
        thread?.join()
        setState(RecordState.FINISH)
        state = RecordState.IDLE
        file?.let { resultListener?.onResult(it) }
    }

    private fun setState(state: RecordState) {
        this.state = state
        stateListener?.onStateChange(state)
    }

    private fun record(out: File) {
        val size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val audio = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        val buffer = ByteArray(size)
        RandomAccessFile(out, "rw").use { wav ->
            wav.setLength(0)
            wav.write(ByteArray(44))
            try {
                audio.startRecording()
                while (state != RecordState.STOP) {
                    if (state != RecordState.RECORDING) {
                        Thread.sleep(20)
                        continue
                    }
                    val read = audio.read(buffer, 0, size)
                    if (read > 0) wav.write(buffer, 0, read)
                }
                audio.stop()
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post { stateListener?.onError(e.toString()) }
            } finally {
                audio.release()
            }
            val data = (wav.length() - 44).toInt()
            wav.seek(0)
            wav.write(header(data))
        }
    }

    private fun header(data: Int): ByteArray = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(data).array()

    companion object {
        private const val RATE = 16000
        private val instance = RecordManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
