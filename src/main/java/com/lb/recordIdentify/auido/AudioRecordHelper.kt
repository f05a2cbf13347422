/*
 * Records microphone audio as numbered PCM piece files, one per start-to-pause span. The
 * AudioRecord handed out by getmAudioRecord appends each read to the open piece and passes a copy
 * to the listener. stopRecord closes the current piece, hands on every piece path of the session
 * and begins a fresh list.
 */
package com.lb.recordIdentify.auido

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.FileOutputStream

interface AudioRecordListener {
    fun audioData(bytes: ByteArray?, recordTime: Long)
    fun recordFinish(recordPcmList: List<String>)
    fun recordStatus(i: Int)
    fun unExceptionInterrupt()
}

/**
 * Records 16 kHz mono 16-bit PCM. Whoever reads getmAudioRecord() (the speech SDK) also writes what
 * it reads into the current piece; each start begins a new piece under the set path.
 */
class AudioRecordHelper(private val listener: AudioRecordListener) {
    private var pcmPath = ""
    private var audioRecord: PieceRecord? = null
    private val pieces = mutableListOf<String>()
    private var startTime = 0L

    fun setRecordPcmFilePath(path: String) {
        pcmPath = path
    }

    fun getmAudioRecord(): AudioRecord? = audioRecord

    fun startRecord() {
        if (audioRecord != null) return
        // Named by start time and index: at time T with two earlier pieces this is T_2.pcm.
        val piece = File(pcmPath, "${System.currentTimeMillis()}_${pieces.size}.pcm")
        pieces.add(piece.absolutePath)
        startTime = System.currentTimeMillis()
        audioRecord = PieceRecord(FileOutputStream(piece)).apply { startRecording() }
        listener.recordStatus(STATUS_START)
    }

    fun pauseRecord() {
        val record = audioRecord ?: return
        // Cleared before closing, so getmAudioRecord stops handing out the closed recorder and
        // startRecord may open a new piece.
        audioRecord = null
        record.close()
        listener.recordStatus(STATUS_PAUSE)
    }

    /** Ends the session and hands on all its pieces. */
    fun stopRecord() {
        pauseRecord()
        val finished = pieces.toList()
        pieces.clear()
        listener.recordFinish(finished)
    }

    /** Releases the recorder; the session's pieces, and those already handed on, stay. */
    fun resetRecord() = pauseRecord()

    /**
     * At 16000 two-byte samples a second, mono audio comes in at 32000 bytes a second.
     */
    private inner class PieceRecord(private val out: FileOutputStream) : AudioRecord(
        MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
        AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
    ) {
        @Volatile
        private var open = true

        // Shares the lock with close, so a piece file is never closed in mid-write.
        @Synchronized
        override fun read(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int): Int {
            if (!open) return 0
            val read = super.read(audioData, offsetInBytes, sizeInBytes)
            if (read > 0) {
                out.write(audioData, offsetInBytes, read)
                // Copied so later reuse of the reader's buffer does not change it; time counts
                // from this piece's start, so a read 1500 ms after a resume gives 1500.
                listener.audioData(audioData.copyOfRange(offsetInBytes, offsetInBytes + read), System.currentTimeMillis() - startTime)
            }
            return read
        }

        @Synchronized
        fun close() {
            open = false
            stop()
            release()
            out.close()
        }
    }

    companion object {
        const val SAMPLE_RATE = 16000
        const val STATUS_START = 1
        const val STATUS_PAUSE = 2
    }
}
