/*
 * Custom views for audio screens: a ViewPager whose swiping can be switched off, a bar filled by
 * playback progress, and a split line the user drags. Both audio views hold a 0–1 fraction of
 * their width. Each draws at width times that fraction with one shared paint and invalidates
 * whenever the fraction changes.
 */
package com.lb.recordIdentify.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose swiping can be switched off. */
class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var noScroll = false

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    /**
     * With noScroll set, super is skipped, so the pager neither takes touches from its children
     * nor pages on a swipe.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = !noScroll && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent) = !noScroll && super.onTouchEvent(ev)
}

private val linePaint = Paint().apply { color = Color.parseColor("#2EB0C6"); strokeWidth = 6f }

/** Shows how much of the audio has played. */
class CropAudioDurationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var played = 0f
        private set

    /** Both in milliseconds. */
    fun timePosition(position: Long, duration: Long) {
        // Position 1500 of 6000 gives 0.25, a 100-pixel bar on a 400-pixel view; a zero or
        // negative duration gives 0.
        played = if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width * played, height.toFloat(), linePaint)
    }
}

/** A split line the user drags across the audio; its place goes out as a fraction of the width. */
class SegmentAudioView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    interface CropListener {
        fun onSegment(left: Float)
    }

    private var listener: CropListener? = null
    var left = 0f
        private set

    fun setCropListener(listener: CropListener) {
        this.listener = listener
    }

    fun reset() {
        left = 0f
        invalidate()
    }

    /**
     * Each event moves the line, but only ACTION_UP notifies the listener; returning true keeps
     * MOVE and UP events coming. An x of 250 on a 1000-pixel view gives 0.25, and a finger past
     * either edge is clamped to 0 or 1.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        left = (event.x / width).coerceIn(0f, 1f)
        invalidate()
        if (event.action == MotionEvent.ACTION_UP) listener?.onSegment(left)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawLine(width * left, 0f, width * left, height.toFloat(), linePaint)
    }
}
