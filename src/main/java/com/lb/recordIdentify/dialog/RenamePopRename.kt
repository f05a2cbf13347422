/*
 * Requests the rename and writes the returned name into audioFile. It then shows a toast, posts an
 * EventBean with code 1 carrying the updated file, and closes the popup.
 */
package com.lb.recordIdentify.dialog

import android.widget.EditText
import com.basemodel.extension.toast
import com.provider.flow.requestFlow
import com.up.constant.EventBean
import org.greenrobot.eventbus.EventBus

internal suspend fun RenamePop.renameFile(etName: EditText) {
    val newName = requestFlow(renamePopNewNameFailure, {
        editFileName(etName)
    }, null)
    toast("修改成功")
    EventBus.getDefault().post(EventBean(1, audioFile.apply { this.fileName = newName }))
    dismiss()
}
