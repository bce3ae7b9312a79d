/*
 * A text button that can paint a small error-coloured dot near its top-right corner. Setting
 * displayDot triggers a redraw, and onDraw paints the circle after the text so the dot sits on top
 * of it.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.util2.dp2px
import io.cyvenor.tada.driver.R

class MvlTextWithDotButton : MvlTextButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val dotPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Computed on the first draw that shows the dot, from 5.dp2px, and then reused.
     */
    private val redDotRadius by lazy { 5.dp2px(context).toFloat() }

    private val textBounds = Rect()

    var displayDot = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (displayDot) {
            paint.getTextBounds(text.toString(), 0, text.length, textBounds)

            val buttonWidth = width
            val buttonHeight = height

            // The centre sits 13.dp2px in from the right edge and 13.dp2px down from the top, so
            // the dot moves with the button's width.
            val xPos = width - 13.dp2px(context)
            val yPos = 13.dp2px(context)

            dotPaint.color = ContextCompat.getColor(context, R.color.error)
            canvas.drawCircle(xPos.toFloat(), yPos.toFloat(), redDotRadius, dotPaint)
        }
    }
}
