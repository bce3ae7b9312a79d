package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class AutoResizingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var measurePaint: Paint? = null
    private val heightOffset = 4 // subtracted from the view height before fitting the text

    init {
        // copy all the font-related properties that may change as part of scaling
        measurePaint = Paint()
        measurePaint!!.set(paint)
    }

    /**
     * Binary-searches a pixel size between 2 and min(100, available height) and applies the
     * largest size that fitted; a zero or negative width leaves the size unchanged.
     */
    private fun fitTextSize(text: String, width: Int, height: Int) {
        if (width <= 0)
            return

        // binary search for the appropriate font size
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom

        // With under 2px of available height, high starts below low, the loop never runs and 2px
        // is applied.
        var high = 100f.coerceAtMost(availableHeight.toFloat())
        var low = 2f
        val bounds = Rect()

        // initialize the measure paint with all the font details of our target TextView
        measurePaint?.set(paint)

        // keep going until our granularity reaches 0.5f
        while (high - low > 0.5f) {
            val size = (high + low) / 2
            measurePaint?.let { measurePaint ->
                measurePaint.textSize = size

                val measuredWidth = measurePaint.measureText(text)

                measurePaint.getTextBounds(text, 0, text.length, bounds)
                val measuredHeight = 2 * (bounds.top + size) - bounds.bottom + 1

                // Reaching either limit counts as too big, so low only ever holds a size that
                // fitted, or the 2px floor.
                if (measuredWidth >= availableWidth || measuredHeight >= availableHeight) {
                    high = size
                } else {
                    low = size
                }
            }
        }

        // set the actual text size
        setTextSize(TypedValue.COMPLEX_UNIT_PX, low)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var myWidth = MeasureSpec.getSize(widthMeasureSpec)
        var myHeight = measuredHeight - heightOffset
        fitTextSize(text.toString(), myWidth, myHeight)
        myHeight = measuredHeight
        setMeasuredDimension(myWidth, myHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only width changes trigger a refit; a height-only change keeps the current size.
        if (w != oldw)
            fitTextSize(text.toString(), w, h - heightOffset)
    }

    /**
     * Before the first layout the width is 0, so this returns without resizing.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) = fitTextSize(text.toString(), width, height - heightOffset)
}
