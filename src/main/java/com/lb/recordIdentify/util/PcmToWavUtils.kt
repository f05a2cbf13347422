/*
 * Writes a 44-byte WAV header sized from the pieces' total length, then copies each existing piece
 * after it in order.
 */
package com.lb.recordIdentify.util

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Joins 16 kHz mono 16-bit PCM pieces into one WAV file. */
object PcmToWavUtils {
    private const val SAMPLE_RATE = 16000
    private const val CHANNELS = 1
    private const val BITS = 16

    fun mergePCMFilesToWAVFile(pcmPaths: List<String>, wavPath: String) {
        // Missing paths are dropped before both the size sum and the copy, so header and data
        // agree; with none left the file is a bare header with data length 0.
        val pieces = pcmPaths.map { File(it) }.filter { it.exists() }
        val dataLength = pieces.sumOf { it.length() }.toInt()
        FileOutputStream(wavPath).use { out ->
            out.write(header(dataLength))
            pieces.forEach { it.inputStream().use { input -> input.copyTo(out) } }
        }
    }

    private fun header(dataLength: Int): ByteArray {
        // 16000 × 1 × 16 / 8 = 32000 bytes a second; two 32000-byte pieces give data length 64000,
        // RIFF size 64036 and two seconds of sound.
        val byteRate = SAMPLE_RATE * CHANNELS * BITS / 8
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + dataLength).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(CHANNELS.toShort())
            .putInt(SAMPLE_RATE).putInt(byteRate).putShort((CHANNELS * BITS / 8).toShort()).putShort(BITS.toShort())
            .put("data".toByteArray()).putInt(dataLength).array()
    }
}
