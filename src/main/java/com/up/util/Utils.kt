/*
 * Small app-wide helpers: settings in one private SharedPreferences file, privacy consent, device
 * and version queries, time formatting, app storage folders, WAV length from its header, a shared
 * thread pool and a main-thread runner. The pool and the handler are single shared instances.
 */
package com.up.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class KVUtils {
    /**
     * Each KVUtils() looks up the same "kv" file, and Android caches SharedPreferences per name,
     * so separate instances from get() see one store.
     */
    private val sp = Utils.getApp().getSharedPreferences("kv", Context.MODE_PRIVATE)

    fun getString(key: String): String? = sp.getString(key, null)

    /**
     * commit() writes synchronously and returns whether it succeeded, so the value is stored
     * before the call returns.
     */
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).commit()

    fun getBoolean(key: String) = sp.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).commit()

    fun remove(key: String) = sp.edit().remove(key).commit()

    companion object {
        @JvmStatic
        fun get() = KVUtils()
    }
}

object PrivacyHelper {
    fun isAgree() = KVUtils.get().getBoolean("PRIVACY_AGREE")

    fun putPrivacy(agree: Boolean) = KVUtils.get().putBoolean("PRIVACY_AGREE", agree)
}

object ChannelUtils {
    fun getVersionCode() = AppUtils.getAppVersionCode()
}

object TelephoneUtil {
    @JvmStatic
    fun getUniqueDeviceId(): String = DeviceUtils.getUniqueDeviceId()
}

/**
 * getTimes(3725) gives 01:02:05: 3725 / 3600 = 1 hour, 3725 / 60 % 60 = 2 minutes, 3725 % 60 = 5
 * seconds.
 */
object DateUtils {
    /** Seconds as HH:mm:ss. */
    fun getTimes(seconds: Long) = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)

    fun getFileNameTime(millis: Long): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(millis))
}

object FileUtils {
    fun getAudioFilePath(): String = createDir(Utils.getApp().filesDir.absolutePath + "/audio")

    /**
     * mkdirs() creates any missing parents and does nothing when the folder exists; the path is
     * returned either way.
     */
    fun createDir(path: String): String = path.also { File(it).mkdirs() }
}

object FileSizeUtil {
    fun getFileSize(path: String) = File(path).length()
}

object AudioUtil {
    fun getRecordPcmPath(): String = FileUtils.createDir(Utils.getApp().filesDir.absolutePath + "/pcm")

    /** A 16-bit PCM WAV's length in seconds, from its header. */
    fun getAudioDuration(path: String): Long {
        val header = ByteArray(44).also { bytes -> File(path).inputStream().use { it.read(bytes) } }
        // Bytes 28 to 31 of a WAV header hold the byte rate, little-endian; 16 kHz 16-bit mono
        // gives 32000, so a 128044-byte file lasts (128044 − 44) / 32000 = 4 seconds.
        val byteRate = java.nio.ByteBuffer.wrap(header, 28, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int
        return if (byteRate > 0) (File(path).length() - 44) / byteRate else 0
    }
}

class ThreadPoolManager private constructor(private val pool: ExecutorService) {
    fun execute(runnable: Runnable) = pool.execute(runnable)

    companion object {
        private val instance = ThreadPoolManager(Executors.newCachedThreadPool())

        fun get() = instance
    }
}

class UIHandler private constructor() : Handler(Looper.getMainLooper()) {
    fun runOnUiThread(runnable: Runnable) {
        // On the main thread the runnable runs at once, before this call returns; on any other
        // thread it is queued for the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else post(runnable)
    }

    companion object {
        private val instance by lazy { UIHandler() }

        fun get() = instance
    }
}

object GlideUtil {
    fun loadGif(context: Context, resId: Int, imageView: ImageView) {
        Glide.with(context).asGif().load(resId).into(imageView)
    }
}
