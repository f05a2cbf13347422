// Stand-in for XPopup (not served): a popup that lies over its activity's window until dismissed.
package com.lxj.xpopup.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback

class PopupInfo {
    var dismissOnBackPressed = true
    var dismissOnTouchOutside = true
    var isDestroyOnDismiss = false
    var popupAnimation: PopupAnimation? = null
    var callback: SimpleCallback? = null
}

abstract class BasePopupView(context: Context, private val gravity: Int) : FrameLayout(context) {
    var popupInfo = PopupInfo()
    private var created = false
    val isShow get() = parent != null
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (popupInfo.dismissOnBackPressed) dismiss()
        }
    }

    protected abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {}

    /**
     * Attaches the popup at once and ignores popupInfo.popupAnimation, while XPopup plays the
     * chosen enter animation.
     */
    fun show(): BasePopupView {
        if (isShow) return this
        if (!created) {
            setBackgroundColor(Color.parseColor("#80000000"))
            val content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            content.isClickable = true
            addView(content, LayoutParams(content.layoutParams).apply { gravity = this@BasePopupView.gravity })
            created = true
            onCreate()
        }
        val activity = context as Activity
        (activity.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        backCallback.isEnabled = true
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
        return this
    }

    fun dismiss() {
        if (!isShow) return
        backCallback.remove()
        (parent as ViewGroup).removeView(this)
        popupInfo.callback?.onDismiss(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) dismiss()
        return true
    }
}

abstract class CenterPopupView(context: Context) : BasePopupView(context, Gravity.CENTER)

abstract class BottomPopupView(context: Context) : BasePopupView(context, Gravity.BOTTOM)
