/*
 * Tests the Home and library tabs of the main screen. It covers recording with pause, resume, save
 * and clear, the microphone notice on denial, listing, deleting and renaming uploaded files, and
 * the shortcut buttons. Helpers read row names after forcing the RecyclerView to lay out. They
 * click a row's handle icon, after which tv_delete, tv_rename or tv_split is found on the
 * activity.
 */
package com.lb.recordIdentify

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.basemodel.manage.NotificationMsgPopup
import com.lb.recordIdentify.activity.AudioDetailsActivity
import com.lb.recordIdentify.activity.MainActivity
import com.lb.recordIdentify.activity.TextToSpeechActivity
import com.lb.recordIdentify.activity.TranslateActivity
import com.lb.recordIdentify.activity.mine.LoginActivity
import com.lb.recordIdentify.dialog.RenamePop
import com.lb.recordIdentify.frament.FileHistoryFragment
import com.lb.recordIdentify.frament.HomeFragment
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class HomeTest : AppTestBase() {
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()

    private fun rows(root: View): List<String> {
        val list = root.findViewById<RecyclerView>(R.id.rv_audio)
        // Measuring and laying out makes the RecyclerView create its row views, so childCount
        // reflects the loaded data.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    private fun handleOfRow(root: View, row: Int) =
        root.findViewById<RecyclerView>(R.id.rv_audio).getChildAt(row).findViewById<View>(R.id.iv_handle_type).performClick()

    @Test
    fun recordingSavedIsUploadedAndOpened() {
        grantMicrophone()
        val main = launchMain()
        val home = home(main)
        home.findViewById<View>(R.id.iv_play_state).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The clock runs off the main looper, so idling 2 seconds moves it; 00:00:03 is what it
        // then shows.
        assertEquals("00:00:03", home.findViewById<TextView>(R.id.tv_audio_time).text.toString())
        home.findViewById<View>(R.id.iv_play_state).performClick() // pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // While paused, two more idled seconds leave the clock unchanged.
        assertEquals("00:00:03", home.findViewById<TextView>(R.id.tv_audio_time).text.toString())
        home.findViewById<View>(R.id.iv_play_state).performClick() // resume
        // Real time is needed for the fake microphone to deliver audio after resuming.
        Thread.sleep(1000)
        home.findViewById<View>(R.id.tv_save).performClick()
        // Saving resets the clock at once, before the upload finishes.
        assertEquals("00:00:00", home.findViewById<TextView>(R.id.tv_audio_time).text.toString())
        waitFor("details") { shadowOf(main).peekNextStartedActivity() != null }
        val stored = Backend.files(token).entries.single()
        // More than half a second of audio at 32000 bytes per second reached the backend, and the
        // details screen shows the stored name.
        assertTrue(stored.value > 44 + 16000)
        assertTrue(screen(next(main, AudioDetailsActivity::class.java)).contains(stored.key))
    }

    @Test
    fun clearStopsWithoutUpload() {
        grantMicrophone()
        val main = launchMain()
        val home = home(main)
        home.findViewById<View>(R.id.iv_play_state).performClick()
        Thread.sleep(300)
        home.findViewById<View>(R.id.tv_clear).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00:00:00", home.findViewById<TextView>(R.id.tv_audio_time).text.toString())
        assertTrue(Backend.files(token).isEmpty())
        // Without an upload, no details screen is started.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun deniedPermissionDismissesNotice() {
        val main = launchMain()
        home(main).findViewById<View>(R.id.iv_play_state).performClick()
        // Without grantMicrophone(), starting a recording shows the microphone notice.
        assertTrue(screen(main).contains("录音和语音转写需要使用麦克风权限。"))
        // Result -1 is PERMISSION_DENIED; the notice goes away and nothing is recorded.
        main.onRequestPermissionsResult(1, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))
        assertFalse(screen(main).contains("录音和语音转写需要使用麦克风权限。"))
        assertEquals("00:00:00", home(main).findViewById<TextView>(R.id.tv_audio_time).text.toString())
    }

    @Test
    fun listDeleteFirstRowAndRename() {
        uploaded(1, 1, 1)
        val main = launchMain()
        val home = home(main)
        // Rows list the newest upload first.
        waitFor("list") { rows(home) == listOf("file2.wav", "file1.wav", "file0.wav") }
        handleOfRow(home, 0)
        main.click(R.id.tv_delete)
        waitFor("deleted") { rows(home) == listOf("file1.wav", "file0.wav") }
        assertEquals(setOf("file1.wav", "file0.wav"), Backend.files(token).keys)
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        handleOfRow(home, 1)
        main.click(R.id.tv_rename)
        // Spaces around the name are trimmed before it is shown and stored.
        main.findViewById<EditText>(R.id.et_name).setText("  会议  ")
        main.click(R.id.tv_confirm)
        waitFor("renamed") { rows(home) == listOf("file1.wav", "会议") }
        assertEquals(setOf("file1.wav", "会议"), Backend.files(token).keys)
    }

    @Test
    fun renameTypeTwoUsesTextId() {
        val file = uploaded(1)[0]
        val main = launchMain()
        // The copy's id of -1 matches no stored file, yet the rename with type 2 must reach the
        // backend's only file.
        XPopup.Builder(main).asCustom(RenamePop(main, file.copy(id = -1), 2)).show()
        main.findViewById<EditText>(R.id.et_name).setText("文本")
        main.click(R.id.tv_confirm)
        waitFor("renamed") { Backend.files(token).keys == setOf("文本") }
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "修改成功" }
    }

    @Test
    fun libraryTabListsAndDeletesFromHistory() {
        uploaded(1, 1)
        val main = launchMain()
        // The second child of the bottom bar's first child switches to the library tab.
        main.binding.bottomBar.getChildAt(0).let { (it as android.view.ViewGroup).getChildAt(1).performClick() }
        val library = main.supportFragmentManager.fragments.first { it is FileHistoryFragment }.requireView()
        waitFor("list") { rows(library) == listOf("file1.wav", "file0.wav") }
        handleOfRow(library, 0)
        // Library rows offer no split option.
        assertFalse(main.findViewById<View>(R.id.tv_split).isShown)
        main.click(R.id.tv_delete)
        waitFor("deleted") { rows(library) == listOf("file0.wav") }
        assertEquals(setOf("file0.wav"), Backend.files(token).keys)
    }

    @Test
    fun shortcutsOpenTheirScreens() {
        val main = launchMain()
        val home = home(main)
        home.findViewById<View>(R.id.tv_translate).performClick()
        next(main, TranslateActivity::class.java)
        home.findViewById<View>(R.id.tv_text_to_speech).performClick()
        next(main, TextToSpeechActivity::class.java)
        home.findViewById<View>(R.id.tv_report).performClick()
        // In this setup, the report shortcut opens the login screen.
        next(main, LoginActivity::class.java)
        home.findViewById<View>(R.id.tv_join_cloud).performClick()
        // The join-cloud shortcut moves the pager to page 1.
        assertEquals(1, main.binding.mViewPager.currentItem)
    }
}
