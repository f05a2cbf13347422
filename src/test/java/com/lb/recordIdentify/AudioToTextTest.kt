/*
 * Tests live transcription opened from Home, with recognized sentences fed through NativeNui.hear.
 * The checks cover the clock, the text and character count, the hand-off to translation, the
 * clipboard and the upload of the recorded audio. Non-VIP users stop at 60 seconds with a payment
 * prompt, while VIP users record past an hour.
 */
package com.lb.recordIdentify

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Backend
import com.alibaba.idst.nui.NativeNui
import com.basemodel.manage.UserBiz
import com.lb.recordIdentify.activity.AudioDetailsActivity
import com.lb.recordIdentify.activity.AudioToTextActivity
import com.lb.recordIdentify.activity.TranslateActivity
import com.up.util.AudioUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class AudioToTextTest : AppTestBase() {
    /** The screen as Home's 实时语音转写 opens it, with the recognizer initialized. */
    private fun open(vip: Boolean = false): AudioToTextActivity {
        grantMicrophone()
        if (vip) {
            // uploaded() with no lengths only logs in, which gives setVip a token.
            uploaded()
            Backend.setVip(token, true)
        }
        val main = launchMain()
        waitFor("user") { UserBiz.get().user != null && UserBiz.get().isVip == vip }
        main.click(R.id.id_tv_home_video)
        val screen = next(main, AudioToTextActivity::class.java)
        // The recognizer token arriving on aliLive marks the screen as ready to record.
        waitFor("token") { screen.vm!!.aliLive.value != null }
        return screen
    }

    private fun AudioToTextActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun AudioToTextActivity.saveAndUpload(): AudioDetailsActivity {
        click(R.id.tv_save)
        waitFor("details") { shadowOf(this).peekNextStartedActivity() != null }
        // Saving also finishes this screen.
        assertTrue(isFinishing)
        return next(this, AudioDetailsActivity::class.java)
    }

    @Test
    fun recognizedTextShowsAndSaveUploads() {
        val screen = open()
        screen.click(R.id.iv_play_state)
        waitFor("clock") { screen.text(R.id.tv_time) == "00:00:01" }
        NativeNui.hear("你好")
        NativeNui.hear("世界")
        waitFor("text") { screen.text(R.id.tv_content) == "你好世界" }
        // The count is the four characters of the joined text.
        assertEquals("4", screen.text(R.id.tv_size))
        screen.click(R.id.ll_translate)
        assertEquals("你好世界", next(screen, TranslateActivity::class.java).intent.getStringExtra("content"))
        // Real time lets the fake microphone record more audio before saving.
        Thread.sleep(1000)
        val details = screen.saveAndUpload()
        val stored = Backend.files(token).values.single()
        // More than 16000 data bytes is over half a second at 32000 bytes per second.
        assertTrue("$stored", stored > 44 + 16000)
        assertTrue(screen(details).contains("00:00:01"))
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals("你好世界", clip.toString())
    }

    @Test
    fun clearDropsEarlierSentences() {
        val screen = open()
        screen.click(R.id.iv_play_state)
        NativeNui.hear("你好")
        waitFor("text") { screen.text(R.id.tv_content) == "你好" }
        screen.click(R.id.tv_clear)
        NativeNui.hear("世界")
        waitFor("text") { screen.text(R.id.tv_content).endsWith("世界") }
        // The wait only needs the new sentence; this exact check proves the earlier one was
        // dropped.
        assertEquals("世界", screen.text(R.id.tv_content))
    }

    @Test
    fun pauseAndResumeMergeIntoOneFile() {
        val screen = open()
        screen.click(R.id.iv_play_state)
        Thread.sleep(500)
        screen.click(R.id.iv_play_state)
        screen.click(R.id.iv_play_state)
        Thread.sleep(500)
        screen.saveAndUpload()
        val pieces = File(AudioUtil.getRecordPcmPath()).listFiles()!!
        // Pausing and resuming leaves two PCM pieces, and the upload is one WAV: a single 44-byte
        // header plus both pieces.
        assertEquals(2, pieces.size)
        assertEquals(44 + pieces.sumOf { it.length() }, Backend.files(token).values.single())
    }

    @Test
    fun nonVipStopsAtSixtySecondsWithPayment() {
        val screen = open()
        screen.click(R.id.iv_play_state)
        // Idling advances the main looper's clock by 70 seconds without real waiting; the screen
        // clock stops at one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
        assertEquals("00:01:00", screen.text(R.id.tv_time))
        assertTrue(screen(screen).contains("开通会员，无限时长转写"))
    }

    @Test
    fun vipClockPastOneHour() {
        val screen = open(vip = true)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_vip).visibility)
        screen.click(R.id.iv_play_state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3724))
        // 01:02:05 is 3725 seconds, one more than the time idled.
        assertEquals("01:02:05", screen.text(R.id.tv_time))
        NativeNui.hear("会员")
        waitFor("count") { screen.text(R.id.tv_size) == "2字" }
        // Stops the recording before the test ends.
        screen.click(R.id.iv_play_state)
    }
}
