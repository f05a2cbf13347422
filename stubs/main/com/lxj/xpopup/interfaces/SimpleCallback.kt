// Stand-in for XPopup (not served): the popup's life-cycle callback.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

open class SimpleCallback {
    open fun onDismiss(popupView: BasePopupView) {}
}
