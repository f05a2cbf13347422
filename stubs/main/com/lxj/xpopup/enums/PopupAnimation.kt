// Stand-in for XPopup (not served): how a popup comes in.
package com.lxj.xpopup.enums

enum class PopupAnimation { TranslateFromTop }
