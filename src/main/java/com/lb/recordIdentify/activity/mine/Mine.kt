package com.lb.recordIdentify.activity.mine

import android.content.Intent
import com.basemodel.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.lb.recordIdentify.R

/** Phone sign-in is an outside service, not part of this app: a plain screen. */
class LoginActivity : BaseActivity(R.layout.act_login)

class SuggestActivity : BaseActivity(R.layout.act_suggest) {
    companion object {
        fun startActivity() {
            val activity = ActivityUtils.getTopActivity()
            activity.startActivity(Intent(activity, SuggestActivity::class.java))
        }
    }
}
