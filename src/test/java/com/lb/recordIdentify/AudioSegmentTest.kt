/*
 * Tests the split screen, opened from a Home row for a 4-second upload. Dragging the split line to
 * a fraction of the width sets the split time, and saving stores two pieces on the backend.
 * Further tests cover reset and opening the screen without a file.
 */
package com.lb.recordIdentify

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.lb.recordIdentify.activity.AudioSegmentActivity
import com.lb.recordIdentify.weight.SegmentAudioView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class AudioSegmentTest : AppTestBase() {
    /** The split screen as a Home row's 分割 opens it, for a file of 4 seconds. */
    private fun openFromHome(): AudioSegmentActivity {
        uploaded(4)
        val main = launchMain()
        val list = main.findViewById<RecyclerView>(R.id.rv_audio)
        // Laying out the list on each try makes the RecyclerView create its row once the file list
        // has loaded.
        waitFor("list") { list.layout(0, 0, 1000, 2000); list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.iv_handle_type).performClick()
        main.click(R.id.tv_split)
        return next(main, AudioSegmentActivity::class.java)
    }

    private fun drag(view: SegmentAudioView, fraction: Float) {
        // A 1000-pixel width makes x equal 1000 × fraction; DOWN, MOVE and UP all land at the same
        // point.
        view.layout(0, 0, 1000, 100)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, 1000 * fraction, 50f, 0))
        }
    }

    @Test
    fun splitAtDraggedPointMakesTwoFiles() {
        val screen = openFromHome()
        assertEquals("总时长:00:00:04", screen.findViewById<TextView>(R.id.tv_time).text.toString())
        drag(screen.findViewById(R.id.sav), 0.25f)
        // A quarter of 4 seconds is 1 second.
        assertEquals(1L, screen.segmentTime)
        screen.click(R.id.tv_save)
        waitFor("split") { Backend.files(token).size == 3 }
        val files = Backend.files(token)
        // Header bytes aside, the two pieces add up to the original, and the first piece holds one
        // second: 32000 bytes at 16 kHz 16-bit.
        assertEquals(files.getValue("file0.wav") - 44, files.getValue("file0_1.wav") - 44 + files.getValue("file0_2.wav") - 44)
        assertEquals(44L + 32000, files.getValue("file0_1.wav"))
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "分割成功" }
    }

    @Test
    fun resetPutsTheSplitBackToZero() {
        val screen = openFromHome()
        val line = screen.findViewById<SegmentAudioView>(R.id.sav)
        drag(line, 0.5f)
        assertEquals(2L, screen.segmentTime)
        screen.click(R.id.tv_reset)
        assertEquals(0L, screen.segmentTime)
        assertEquals(0f, line.left)
    }

    @Test
    fun noFileToastsAndLoadsNothing() {
        // Started with no intent extras, so the screen is given no file.
        val screen = Robolectric.buildActivity(AudioSegmentActivity::class.java).setup().get()
        assertEquals("音频获取失败", ShadowToast.getTextOfLatestToast())
        assertNull(screen.audioFile)
        assertEquals("", screen.findViewById<TextView>(R.id.tv_time).text.toString())
    }
}
