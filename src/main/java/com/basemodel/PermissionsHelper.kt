/*
 * Checks and requests runtime permissions, reporting through IPermissionCallBack. A set that is
 * already granted calls onGranted at once; otherwise the callback waits in one pending slot until
 * BaseActivity passes the result to onResult, which clears the slot and reports once.
 */
package com.basemodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

interface IPermissionCallBack {
    fun onGranted()
    fun onDenied()
}

object PermissionsHelper {
    const val GROUP_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO
    /**
     * One slot: a second request before the first answer replaces the earlier callback, which then
     * hears nothing.
     */
    private var pending: IPermissionCallBack? = null

    fun isGranted(context: Context, permission: String) = isGranted(context, arrayOf(permission))

    fun isGranted(context: Context, permissions: Array<String>) =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun permission(context: Context, callBack: IPermissionCallBack, permission: String) =
        permission(context, callBack, arrayOf(permission))

    /** Asks for what is missing; the answer reaches BaseActivity, which hands it to onResult. */
    fun permission(context: Context, callBack: IPermissionCallBack, permissions: Array<String>) {
        if (isGranted(context, permissions)) {
            callBack.onGranted()
            return
        }
        pending = callBack
        // The context must be an Activity, or the cast throws.
        ActivityCompat.requestPermissions(context as Activity, permissions, 1)
    }

    fun onResult(grantResults: IntArray) {
        val callBack = pending ?: return
        pending = null
        // An empty result array counts as denied, and so does one refusal among several.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callBack.onGranted()
        } else {
            callBack.onDenied()
        }
    }
}
