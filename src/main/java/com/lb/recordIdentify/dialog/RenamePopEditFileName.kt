/*
 * Sends the trimmed text from the field as the new name, using text_id when type is 2 and id
 * otherwise.
 */
package com.lb.recordIdentify.dialog

import android.widget.EditText
import com.provider.ApiFactory
import com.provider.BaseResponse

/**修改文件名称*/
internal suspend fun RenamePop.editFileName(etName: EditText): BaseResponse<String> {
    return ApiFactory.getApi().editFileName(
        if (type == 2) audioFile.text_id else audioFile.id,
        etName.text?.trim().toString(), type
    )
}
