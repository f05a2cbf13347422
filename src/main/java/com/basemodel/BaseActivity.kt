/*
 * Base screen: it takes an optional layout id, joins the default EventBus only when some public
 * method carries @Subscribe, runs posted work on the main thread, and forwards permission results
 * to PermissionsHelper. onDestroy drops queued work and unregisters, so nothing posted or
 * delivered reaches a destroyed screen.
 */
package com.basemodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseActivity(contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {
    /**
     * Runtime class name, so each subclass logs under its own tag.
     */
    val TAG: String = javaClass.simpleName
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus refuses a subscriber without @Subscribe methods.
        if (javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            EventBus.getDefault().register(this)
        }
    }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passed on whatever the request code, to the single callback PermissionsHelper holds.
        PermissionsHelper.onResult(grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }
}
