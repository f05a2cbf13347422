/*
 * Shortcuts for toasts through the application that Utils.init sets up, for XPopup builders and
 * for dp-to-pixel sizes.
 */
package com.basemodel.extension

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup

fun toast(msg: CharSequence?) {
    Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
}

fun String.toast() = toast(this)

fun showPopup(context: Context): XPopup.Builder = XPopup.Builder(context)

fun Activity.showPopup(): XPopup.Builder = showPopup(this)

/**
 * Uses the screen density: at density 2.0, 10 becomes 20.
 */
fun Int.dp2px(): Int = SizeUtils.dp2px(toFloat())
