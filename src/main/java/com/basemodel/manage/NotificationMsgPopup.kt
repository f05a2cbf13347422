package com.basemodel.manage

import android.content.Context
import com.lb.recordIdentify.R
import com.lxj.xpopup.core.CenterPopupView

/** Tells the user why the microphone is asked for while the system asks. */
class NotificationMsgPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_notification_msg
}
