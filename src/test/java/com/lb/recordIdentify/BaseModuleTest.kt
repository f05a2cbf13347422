/*
 * Tests shared modules: ConfigBiz values before and after the served config loads, and the failure
 * path of requestFlow. It also covers UserBiz's temporary login and refresh, and PageHelper
 * routing that asks for a permission before opening its screen.
 */
package com.lb.recordIdentify

import android.Manifest
import com.basemodel.manage.PageHelper
import com.basemodel.manage.UserBiz
import com.data.Config
import com.lb.recordIdentify.activity.AudioToTextActivity
import com.lb.recordIdentify.activity.mine.LoginActivity
import com.lb.recordIdentify.biz.ConfigBiz
import com.provider.BaseResponse
import com.provider.ICallback
import com.provider.error.ApiException
import com.provider.error.ERROR
import com.provider.flow.requestFlow
import com.up.constant.EventBean
import com.up.util.KVUtils
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BaseModuleTest : AppTestBase() {
    @Test
    fun configDefaultsThenServedAnswers() {
        val biz = ConfigBiz()
        // These defaults hold before any config has been fetched.
        assertTrue(biz.isShowSplashAD())
        assertEquals(0.01, biz.getAdxPrice(), 0.0)
        assertEquals(3.5, biz.getModuleVersion(), 0.0)
        assertFalse(biz.isUpdateApk())
        assertEquals("", biz.getHelpUrl())
        var loaded: Config? = null
        biz.config(object : ICallback<Config> {
            override fun onSuccess(data: Config?) { loaded = data }
            override fun onFailure(e: ApiException) {}
        })
        waitFor("config") { loaded != null }
        // From here on, the values come from the test backend's config answer.
        assertTrue(biz.isUpdateApk())
        assertFalse(biz.isForceUpdate())
        assertFalse(biz.isShowSplashAD())
        assertEquals(0.5, biz.getAdxPrice(), 0.0)
        assertEquals(4.0, biz.getModuleVersion(), 0.0)
        assertTrue(biz.getHelpUrl().endsWith("/help"))
        assertTrue(biz.isShowHomeDialog() && biz.isShowVipExitDialog())
        assertEquals("欢迎", biz.getHomeDialog()?.title)
    }

    @Test
    fun requestFlowFailureReachesHandlerAndEvent() {
        val posted = mutableListOf<Any?>()
        val subscriber = object {
            @Subscribe
            fun on(event: EventBean<Any?>) { posted.add(event.data) }
        }
        EventBus.getDefault().register(subscriber)
        var handled: ApiException? = null
        val data = runBlocking {
            // Code 1003 is not 200, so requestFlow throws, catches and converts it, calls the
            // handler, posts EventBean 3 and returns null.
            requestFlow<String>({ handled = it }, { BaseResponse(ERROR.ON_TRIAL.code, "trial") })
        }
        EventBus.getDefault().unregister(subscriber)
        assertNull(data)
        assertEquals(ERROR.ON_TRIAL.code, handled!!.errCode)
        // The event carries the very exception that the handler received.
        assertEquals(listOf(handled), posted)
    }

    @Test
    fun temporaryLoginThenRefresh() {
        UserBiz.get().refresh()
        waitFor("login") { KVUtils.get().getString("USER_INFO") != null }
        // refresh() with no stored user logs in temporarily.
        val first = UserBiz.get().user.id
        // Removing only the user info keeps the token, so the next refresh fetches the same user
        // again.
        KVUtils.get().remove("USER_INFO")
        UserBiz.get().refresh()
        waitFor("user info") { UserBiz.get().user != null }
        assertEquals(first, UserBiz.get().user.id)
        assertFalse(UserBiz.get().isVip)
        assertEquals(1.0, UserBiz.get().user.total_capacity, 0.0)
    }

    @Test
    fun routeAsksForItsPermissionFirst() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        PageHelper.showActivity("/app/AudioToTextActivity")
        // Robolectric records the permission request and starts an activity with the
        // REQUEST_PERMISSIONS action, which nextStartedActivity removes here so next() later sees
        // the routed screen.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // Request code 1 with result 0, PERMISSION_GRANTED, lets the route go on to its screen.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(0))
        next(activity, AudioToTextActivity::class.java)
    }
}
