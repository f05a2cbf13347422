// Stand-in for the analytics SDK's Tracker (an outside service, not rebuilt): it logs each click.
package com.tracker

import android.util.Log
import android.view.View

class Tracker {
    fun addClickEvent(view: View?, label: String, extra: String? = null) {
        Log.i("Tracker", "click $label ${extra ?: ""}")
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun get() = instance
    }
}
