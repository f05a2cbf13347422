/*
 * Opens screens by route path, finding the target class in a fixed map and starting it from the
 * top activity with optional extras. When the target carries RoutePermissAnnotation, the listed
 * permissions go through PermissionsHelper first and the screen opens only on grant.
 */
package com.basemodel.manage

import android.content.Intent
import android.os.Bundle
import com.basemodel.IPermissionCallBack
import com.basemodel.PermissionsHelper
import com.blankj.utilcode.util.ActivityUtils
import com.data.AudioFile
import com.lb.recordIdentify.activity.AudioDetailsActivity
import com.lb.recordIdentify.activity.AudioSegmentActivity
import com.lb.recordIdentify.activity.AudioToTextActivity
import com.lb.recordIdentify.activity.TextToSpeechActivity
import com.lb.recordIdentify.activity.TranslateActivity
import com.lb.recordIdentify.activity.mine.LoginActivity

/** Names the permissions a route's target needs before it opens. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RoutePermissAnnotation(vararg val value: String)

object PageHelper {
    private val routes = mapOf(
        "/app/TranslateActivity" to TranslateActivity::class.java,
        "/app/AudioToTextActivity" to AudioToTextActivity::class.java,
        "/app/TextToSpeechActivity" to TextToSpeechActivity::class.java,
        "/app/AudioSegmentActivity" to AudioSegmentActivity::class.java,
        "/app/AudioDetailsActivity" to AudioDetailsActivity::class.java,
        "/app/LoginActivity" to LoginActivity::class.java
    )

    fun showActivity(path: String, bundle: Bundle? = null) {
        // An unknown path opens nothing and reports nothing.
        val target = routes[path] ?: return
        val activity = ActivityUtils.getTopActivity()
        val open = { activity.startActivity(Intent(activity, target).apply { bundle?.let { putExtras(it) } }) }
        // Readable at runtime thanks to RUNTIME retention; a missing annotation or an empty list
        // opens the screen at once.
        val permissions = target.getAnnotation(RoutePermissAnnotation::class.java)?.value
        if (permissions.isNullOrEmpty()) {
            open()
            return
        }
        PermissionsHelper.permission(activity, object : IPermissionCallBack {
            override fun onGranted() = open()

            // Denial leaves the user where they are.
            override fun onDenied() {}
        }, arrayOf(*permissions))
    }

    fun showDetailsActivity(audioFile: AudioFile?) {
        // The key matches what AudioDetailsActivity reads; a null file travels as a null extra,
        // and that screen then fills nothing.
        showActivity("/app/AudioDetailsActivity", Bundle().apply { putSerializable("audioFile", audioFile) })
    }

    fun showLoginActivity() = showActivity("/app/LoginActivity")
}
