package com.provider.flow

import com.provider.BaseResponse
import com.provider.error.ApiException
import com.up.constant.EventBean
import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus

/**
 * Runs one API call and answers its data. A failure goes to errorBlock and, as EventBean(3), to the
 * app-wide handler; then null is answered.
 */
suspend fun <T> requestFlow(
    errorBlock: ((ApiException) -> Unit)?,
    block: suspend () -> BaseResponse<T>,
    finallyBlock: (() -> Unit)? = null
): T? {
    try {
        val response = block()
        if (response.isSuccess()) return response.data
        throw ApiException(response.code, response.msg)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val error = ApiException.from(e)
        errorBlock?.invoke(error)
        EventBus.getDefault().post(EventBean<Any>(3, error))
        return null
    } finally {
        finallyBlock?.invoke()
    }
}
