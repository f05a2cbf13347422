/*
 * Deletes the popup's file through the history-specific delete endpoint. It then shows a toast,
 * posts an EventBean with code 2 carrying the file, and closes the popup.
 */
package com.lb.recordIdentify.dialog

import com.basemodel.extension.toast
import com.provider.ApiFactory
import com.provider.flow.requestFlow
import com.up.constant.EventBean
import org.greenrobot.eventbus.EventBus

/**删除*/
internal suspend fun FileHistoryAudioHandlePop.deleteAudio() {
    requestFlow(null, {
        ApiFactory.getApi().deleteHistoryAudioFile(audioFile.id)
    }, null)
    toast("删除成功")
    EventBus.getDefault().post(EventBean(2, audioFile))
    dismiss()
}
