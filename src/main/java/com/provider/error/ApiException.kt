/*
 * Turns API failures into exceptions: from() keeps an ApiException and wraps any other throwable
 * as NETWORK (-1) with its message.
 */
package com.provider.error

enum class ERROR(val code: Int) {
    NETWORK(-1), BINDPHONE(1001), LOSEEFFICACY(1002), ON_TRIAL(1003)
}

class ApiException(val errCode: Int, val errMsg: String?) : Exception(errMsg) {
    companion object {
        @JvmStatic
        fun from(t: Throwable) = t as? ApiException ?: ApiException(ERROR.NETWORK.code, t.message)
    }
}
