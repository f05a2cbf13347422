/*
 * Base for Robolectric tests of the app against a local test backend. Before each test it starts
 * the backend, replaces the default EventBus and installs a fake microphone. Helpers then log in
 * and upload files, wait on the main looper for asynchronous results, follow started activities
 * and read the visible text.
 */
package com.lb.recordIdentify

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.Backend
import com.lb.recordIdentify.activity.LauncherActivity
import com.lb.recordIdentify.activity.MainActivity
import com.up.util.KVUtils
import com.up.util.PrivacyHelper
import org.greenrobot.eventbus.EventBus
import com.basemodel.manage.UserBiz
import com.data.AudioFile
import com.lb.recordIdentify.util.PcmToWavUtils
import com.provider.ApiFactory
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val token get() = KVUtils.get().getString("USER_TOKEN")!!

    @Before
    fun startBackend() {
        Backend.start()
        // Activities of earlier tests are never destroyed: a new bus drops their subscriptions, and
        // it lets a subscriber's exception fail the test.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // installDefaultEventBus() throws if a default bus already exists, which is why the field
        // is cleared by reflection first.
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus()
        // A microphone that gives 16 kHz 16-bit audio in real time.
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    // 16 kHz 16-bit audio is 32 bytes per millisecond, so a 3200-byte read sleeps
                    // 100 ms; the buffer is left unchanged and reported as filled.
                    Thread.sleep(size / 32L)
                    return size
                }
            }
        }
    }

    /** A logged-in user with uploaded WAV files of the given lengths in seconds, newest last. */
    fun uploaded(vararg seconds: Int): List<AudioFile> {
        // Logs in first so that uploads carry a token; with no lengths given, only the login
        // happens.
        UserBiz.get().temporaryLogin()
        waitFor("login") { KVUtils.get().getString("USER_INFO") != null }
        return seconds.mapIndexed { i, length ->
            val wav = File(app.filesDir, "f$i.wav")
            // 32000 zero bytes make one second of 16 kHz 16-bit PCM, so uploaded(4) sends a WAV
            // built from 128000 bytes; the local file is f$i.wav, while the server name is
            // file$i.wav.
            PcmToWavUtils.mergePCMFilesToWAVFile(listOf(File(app.filesDir, "pcm$i").apply { writeBytes(ByteArray(32000 * length)) }.path), wav.path)
            runBlocking { ApiFactory.getApi().upload("file$i.wav", RequestBody.create(null, wav)).data!![0] }
        }
    }

    fun grantMicrophone() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs posted callbacks, so results delivered on the UI thread
            // land before each check; the deadline is 10 seconds of real time.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Starts the activity that [from] started last, which must be of [type]. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once; the throw only gives the elvis branch a type, since fail() throws
        // first.
        val intent: Intent = shadowOf(from).nextStartedActivity ?: run { fail("nothing started"); throw AssertionError() }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The app as a returning user starts it: launcher, then the main screen with a logged-in user. */
    fun launchMain(): MainActivity {
        PrivacyHelper.putPrivacy(true)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Waits for the stored user and for the launcher to start something; peeking leaves that
        // intent in place for next() to consume.
        waitFor("login") { KVUtils.get().getString("USER_INFO") != null && shadowOf(launcher).peekNextStartedActivity() != null }
        return next(launcher, MainActivity::class.java)
    }

    fun texts(view: View): List<String> = when {
        // isShown also checks ancestors, so text in hidden subtrees is skipped; the walk is
        // depth-first in child order.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun screen(activity: Activity) = texts(activity.window.decorView)

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
}
