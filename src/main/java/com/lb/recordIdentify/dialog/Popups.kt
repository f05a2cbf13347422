/*
 * Popups built on XPopup: each names its layout in getImplLayoutId and wires its clicks in
 * onCreate, which runs once the layout is inflated. The privacy popup answers through
 * OnDialogClickListener, the file popups run their suspend work in the hosting activity's
 * lifecycle scope through View.launch, and the handle popup leads on to renaming or to the segment
 * screen.
 */
package com.lb.recordIdentify.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.basemodel.inter.OnDialogClickListener
import com.basemodel.manage.PageHelper
import com.data.AudioFile
import com.lb.recordIdentify.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.launch

/** The privacy terms: agree or leave. */
class PrivacyDialog(context: Context, private val listener: OnDialogClickListener) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_privacy

    override fun onCreate() {
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // Dismissed before the listener runs, so the listener may close the screen or open
            // another popup.
            dismiss()
            listener.onCancel()
        }
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
    }
}

/** The VIP offer. Billing is not part of this app: it only shows the offer. */
class PaymentPop(activity: Activity) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.popup_payment

    override fun onCreate() {
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
    }
}

/**
 * The view's context must be an AppCompatActivity, or the cast throws; the coroutine is cancelled
 * when that activity is destroyed.
 */
private fun View.launch(block: suspend () -> Unit) {
    (context as AppCompatActivity).lifecycleScope.launch { block() }
}

/** What can be done with an uploaded file. */
open class AudioHandlePop(context: Context, val audioFile: AudioFile) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_audio_handle

    protected open suspend fun delete() = deleteAudio()

    override fun onCreate() {
        // Deleting leaves the popup open, unlike rename and split, which dismiss first.
        findViewById<View>(R.id.tv_delete).setOnClickListener { launch { delete() } }
        findViewById<View>(R.id.tv_rename).setOnClickListener {
            dismiss()
            XPopup.Builder(context).asCustom(RenamePop(context, audioFile, 1)).show()
        }
        findViewById<View>(R.id.tv_split).setOnClickListener {
            dismiss()
            // Passes the file under the "audioFile" key through the route table.
            PageHelper.showActivity("/app/AudioSegmentActivity", Bundle().apply { putSerializable("audioFile", audioFile) })
        }
    }
}

/** The same actions on a file of the audio library, deleted from its history. */
class FileHistoryAudioHandlePop(context: Context, audioFile: AudioFile) : AudioHandlePop(context, audioFile) {
    override suspend fun delete() = deleteAudio()

    override fun onCreate() {
        super.onCreate()
        // Runs after the base wiring, so the split action is hidden rather than unwired.
        findViewById<View>(R.id.tv_split).visibility = View.GONE
    }
}

/** Renames a file; type 2 names it by its text_id. */
class RenamePop(context: Context, val audioFile: AudioFile, val type: Int) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_rename

    override fun onCreate() {
        val etName = findViewById<EditText>(R.id.et_name)
        // Prefilled with the current name; a null name leaves the field empty.
        etName.setText(audioFile.fileName)
        findViewById<View>(R.id.tv_confirm).setOnClickListener { launch { renameFile(etName) } }
    }
}
