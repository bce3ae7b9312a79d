/*
 * Handles a tap on a chat text at ACTION_UP, timing it from the last ACTION_DOWN. Any other event,
 * and any release that is too short or not over a ChatLongClickSpan, goes to LinkMovementMethod.
 */
package io.cyvenor.tada.driver.ui.chat

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * Link movement for chat texts: a tap on a span clicks it, a press held past the long-press time
 * on a [ChatLongClickSpan] calls its onLongClick instead.
 */
class SpanLinkMovementMethod : LinkMovementMethod() {

    /**
     * Holds the time of the last ACTION_DOWN. Because getInstance returns one instance, every
     * TextView that uses it shares this value.
     */
    private var downAt = 0L

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downAt = event.eventTime
            MotionEvent.ACTION_UP -> {
                // For example, down at 1000 ms and up at 1600 ms with a 500 ms timeout gives held
                // true.
                val held = event.eventTime - downAt >= ViewConfiguration.getLongPressTimeout()
                val layout = widget.layout
                val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
                val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
                // Looking up the range from offset to offset finds the spans that cover the
                // touched character.
                val span = buffer.getSpans(offset, offset, ChatLongClickSpan::class.java).firstOrNull()
                if (held && span != null) {
                    span.onLongClick(widget)
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private val shared by lazy { SpanLinkMovementMethod() }

        fun getInstance(): SpanLinkMovementMethod = shared
    }
}
