/*
 * Robolectric tests of the launch consent dialog and of how the main screen answers events posted
 * on the default EventBus. Each test builds an activity, acts on it by clicks, back presses or
 * posted EventBean values, then checks stored values, the pager, toasts and popups. popupOf finds
 * popups on the decor view, where BasePopupView attaches itself when shown. Events whose first
 * argument is 3 carry an ApiException, and its error code picks the reaction under test.
 */
package com.lb.recordIdentify

import androidx.viewpager.widget.ViewPager
import com.lb.recordIdentify.activity.AudioFileToTextActivity
import com.lb.recordIdentify.activity.LauncherActivity
import com.lb.recordIdentify.activity.MainActivity
import com.lb.recordIdentify.activity.mine.LoginActivity
import com.lb.recordIdentify.dialog.PaymentPop
import com.lxj.xpopup.core.BasePopupView
import com.provider.error.ApiException
import com.provider.error.ERROR
import com.up.constant.EventBean
import com.up.util.KVUtils
import com.up.util.PrivacyHelper
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LaunchTest : AppTestBase() {
    /**
     * Looks only at the decor view's direct children and takes the last popup, so the latest one
     * shown wins; null means none is attached.
     */
    private fun popupOf(activity: android.app.Activity) = (activity.window.decorView as android.view.ViewGroup).let { decor ->
        (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>().lastOrNull()
    }

    @Test
    fun agreeStoresConsentAndOpensMain() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertTrue(screen(launcher).contains("同意"))
        // Back is pressed while the consent dialog is up, and the next line expects it still
        // shown.
        launcher.onBackPressedDispatcher.onBackPressed()
        assertTrue(popupOf(launcher)!!.isShow)
        launcher.click(R.id.tv_agree)
        assertTrue(PrivacyHelper.isAgree())
        // Agreeing leads to a login whose user info lands in KVUtils; only after that does the
        // test expect MainActivity.
        waitFor("login") { KVUtils.get().getString("USER_INFO") != null }
        next(launcher, MainActivity::class.java)
        assertTrue(launcher.isFinishing)
        // A later start skips the dialog.
        val again = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertNull(popupOf(again))
    }

    @Test
    fun cancelClosesWithoutConsent() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.click(R.id.tv_cancel)
        assertTrue(launcher.isFinishing)
        assertFalse(PrivacyHelper.isAgree())
        assertNull(shadowOf(launcher).nextStartedActivity)
    }

    @Test
    fun tabTapAndTabEventMoveThePager() {
        val main = launchMain()
        assertEquals(listOf("首页", "音频库", "工具箱", "我的"), listOf(0, 1, 2, 3).map { main.binding.bottomBar.getTitleView(it).text.toString() })
        ((main.binding.bottomBar.getChildAt(0) as android.view.ViewGroup).getChildAt(2)).performClick()
        assertEquals(2, main.binding.mViewPager.currentItem)
        // An event with first argument 0 carrying 3 must move the pager and the bar together to
        // the fourth tab.
        EventBus.getDefault().post(EventBean<Any>(0, 3))
        assertEquals(3, main.binding.mViewPager.currentItem)
        assertEquals(3, main.binding.bottomBar.currentTab)
    }

    @Test
    fun loseEfficacyLogsInAgain() {
        val main = launchMain()
        val old = token
        // LOSEEFFICACY must clear the stored user at once, then store a new token and new user
        // info while MainActivity stays open.
        EventBus.getDefault().post(EventBean<Any>(3, ApiException(ERROR.LOSEEFFICACY.code, "expired")))
        assertNull(KVUtils.get().getString("USER_INFO"))
        waitFor("new token") { KVUtils.get().getString("USER_TOKEN").let { it != null && it != old } }
        waitFor("new user") { KVUtils.get().getString("USER_INFO") != null }
        assertFalse(main.isFinishing)
    }

    @Test
    fun bindPhoneOpensLogin() {
        val main = launchMain()
        EventBus.getDefault().post(EventBean<Any>(3, ApiException(ERROR.BINDPHONE.code, "请绑定手机")))
        next(main, LoginActivity::class.java)
        assertEquals("请绑定手机", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onTrialShowsPaymentOverTopActivity() {
        val main = launchMain()
        EventBus.getDefault().post(EventBean<Any>(3, ApiException(ERROR.ON_TRIAL.code, "trial")))
        val popup = popupOf(main)
        assertTrue(popup is PaymentPop)
        main.click(R.id.tv_close)
        assertFalse(popup!!.isShow)
        assertFalse(main.isFinishing)
        // Built on top of MainActivity, so the next ON_TRIAL popup must attach here; closing it
        // here also finishes the activity, unlike on MainActivity.
        val fileToText = Robolectric.buildActivity(AudioFileToTextActivity::class.java).setup().get()
        EventBus.getDefault().post(EventBean<Any>(3, ApiException(ERROR.ON_TRIAL.code, "trial")))
        assertTrue(popupOf(fileToText) is PaymentPop)
        fileToText.click(R.id.tv_close)
        assertTrue(fileToText.isFinishing)
    }
}
