/*
 * Tests generated data binding: inflating the main layout yields its Impl class with its views in
 * place. The mapper answers null for a layout it does not bind and throws IllegalArgumentException
 * for a view whose tag names another layout.
 */
package com.lb.recordIdentify

import android.view.LayoutInflater
import android.view.View
import com.lb.recordIdentify.databinding.ActivityMainBinding
import com.lb.recordIdentify.databinding.ActivityMainBindingImpl
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DataBindingTest : AppTestBase() {
    @Test
    fun inflatingBindsThroughTheMapper() {
        val binding = ActivityMainBinding.inflate(LayoutInflater.from(app))
        assertTrue(binding is ActivityMainBindingImpl)
        assertTrue(binding.root.findViewById<View>(R.id.tab_view) != null)
    }

    @Test
    fun unknownLayoutGivesNullAndWrongTagThrows() {
        val mapper = DataBinderMapperImpl()
        // popup_rename is not bound by the mapper, so it answers null.
        assertNull(mapper.getDataBinder(null, View(app), R.layout.popup_rename))
        val wrong = View(app).apply { tag = "layout/act_login_0" }
        val thrown = runCatching { mapper.getDataBinder(null, wrong, R.layout.activity_main) }.exceptionOrNull()
        assertTrue(thrown is IllegalArgumentException)
    }
}
