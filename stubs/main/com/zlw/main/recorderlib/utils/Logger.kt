// Stand-in for the zlw recorder library (not served): its logger.
package com.zlw.main.recorderlib.utils

import android.util.Log

object Logger {
    var isDebug = false

    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any?) {
        if (isDebug) Log.i(tag, String.format(format, *args))
    }
}
