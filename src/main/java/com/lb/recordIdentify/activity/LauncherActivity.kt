/*
 * Entry screen that blocks the app until privacy consent is given. If consent was stored earlier
 * it moves on at once; otherwise it shows a modal dialog. Confirming stores consent and continues,
 * and cancelling closes the activity. Continuing refreshes the user and posts a runnable that
 * opens MainActivity and finishes this screen.
 */
package com.lb.recordIdentify.activity

import android.content.Intent
import android.os.Bundle
import com.basemodel.BaseActivity
import com.basemodel.inter.OnDialogClickListener
import com.basemodel.manage.UserBiz
import com.lb.recordIdentify.R
import com.lb.recordIdentify.dialog.PrivacyDialog
import com.lxj.xpopup.XPopup
import com.up.util.PrivacyHelper
import me.jessyan.autosize.internal.CancelAdapt

class LauncherActivity:BaseActivity(),CancelAdapt {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_launcher)
        if (PrivacyHelper.isAgree()) {
            toMain()
        } else {
            showPrivacyDialog()
        }
    }

    private fun showPrivacyDialog() {
        // Back and outside touches are disabled, so the dialog's two buttons are the only way out.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                PrivacyDialog(
                    this,
                    object : OnDialogClickListener {
                        override fun onCancel() {
                            this@LauncherActivity.finish()
                        }
                        override fun onConfirm() {
                            PrivacyHelper.putPrivacy(true)
                            this@LauncherActivity.toMain()
                        }
                    }
                )
            ).show()
    }
    private val runnable =Runnable {
        startActivity(Intent(this,MainActivity::class.java))
        finish()
        // Zero animations after finish, so the launcher disappears without a transition.
        overridePendingTransition(0,0)
    }
    private  fun  toMain(){
        UserBiz.get().refresh()
        post(runnable)
    }
}
