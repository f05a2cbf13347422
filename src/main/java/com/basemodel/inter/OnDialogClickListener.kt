/*
 * Two-button dialog answer; PrivacyDialog dismisses itself before calling either.
 */
package com.basemodel.inter

interface OnDialogClickListener {
    fun onCancel()
    fun onConfirm()
}
