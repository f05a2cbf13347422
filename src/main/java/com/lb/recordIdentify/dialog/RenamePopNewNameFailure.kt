/*
 * Failure handler passed to the rename request that ignores the exception.
 */
package com.lb.recordIdentify.dialog

import com.provider.error.ApiException

internal val renamePopNewNameFailure: (e: ApiException) -> Unit = {
}
