/*
 * Draws an 85% tinted layer over its children with a transparent circle cut out of it, optionally
 * showing a guide image inside the circle, and exposes the circle's geometry through public
 * fields. The overlay bitmap is cached and is built lazily in dispatchDraw whenever it is null.
 * Layout passes, colour changes and guide visibility changes clear it, so the next draw rebuilds
 * it at the current size. The geometry fields stay zero until the first successful build.
 */
package io.cyvenor.tada.driver.util.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import io.cyvenor.tada.driver.R

open class CircleOverlayView : LinearLayout {

    /**
     * This flag, not isBackgroundWhite, chooses the tint colour. It is set from the XML
     * backgroundWhite attribute or from the isBackgroundWhite setter.
     */
    private var backgroundWhite: Boolean = false

    // The setter changes the overlay colour flag; the getter reports its own field.
    var isBackgroundWhite: Boolean = false
        set(value) {
            field = value
            backgroundWhite = value
            overlayBitmap = null
            invalidate()
        }
    private var overlayBitmap: Bitmap? = null
    /**
     * The circle centre and radius, the guide image's top-left corner and its width, all in
     * pixels. Each successful rebuild rewrites them.
     */
    var floatLeft = 0f
    var floatTop = 0f
    var floatRadius = 0f
    var startX = 0f
    var startY = 0f
    var imgWidth = 0

    private var guideImageVisible: Boolean = true

    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(
            context: Context,
            attrs: AttributeSet
    ) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    constructor(
            context: Context,
            attrs: AttributeSet,
            defStyle: Int,
    ) : super(context, attrs, defStyle) {
        initAttributes(context, attrs, defStyle)
    }

    /**
     * The bitmap is first filled with the tint, then a circle with a radius of half the guide
     * drawable's width is cleared. If width or height is 0, createBitmap throws, the exception is
     * caught, overlayBitmap stays null, and the next draw tries again.
     */
    private fun createOverlayBitmap() {
        try {
            overlayBitmap = Bitmap
                    .createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val overlayCanvas = overlayBitmap?.let { Canvas(it) }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            if (backgroundWhite) {
                paint.color = ContextCompat.getColor(context, R.color.white_85_percent)
            } else {
                paint.color = ContextCompat.getColor(context, R.color.black_85_percent)
            }

            overlayCanvas?.drawRect(rect, paint)

            paint.color = Color.TRANSPARENT
            // With SRC_OUT and a transparent source, the pixels under the circle become fully
            // transparent, which punches the hole in the tint.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            val distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90F, resources.displayMetrics)
            val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, resources.displayMetrics)
            val centerX = width / 2f
            // Derived from the view width, for example width 1080 at density 3: distance 270 and
            // topMargin 240, giving centerX 540 and centerY (1080−270)/2+240 = 645.
            val centerY: Float = (width - distance) / 2f + topMargin

            val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.full_sreen_square)
            floatLeft = centerX
            floatTop = centerY
            floatRadius = bitmap.width / 2f
            overlayCanvas?.drawCircle(centerX, centerY, bitmap.width / 2f, paint)
            startX = floatLeft - bitmap.width / 2f
            startY = floatTop - bitmap.width / 2f
            imgWidth = bitmap.width

            if (guideImageVisible) {
                overlayCanvas?.drawBitmap(
                        bitmap,
                        floatLeft - bitmap.width / 2f,
                        floatTop - bitmap.width / 2f,
                        null
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initAttributes(
            context: Context,
            attrs: AttributeSet?,
            defStyle: Int,
    ) {
        // A missing attribute falls back to false, and the array must be recycled after reading.
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CircleOverlayView,
                defStyle,
                0 // don't have default style
        )
        backgroundWhite = typedArray.getBoolean(
                R.styleable.CircleOverlayView_backgroundWhite,
                false
        )

        typedArray.recycle()
    }

    /**
     * The overlay is drawn after the children, so it covers them.
     */
    override fun dispatchDraw(mCanvas: Canvas) {
        super.dispatchDraw(mCanvas)
        if (overlayBitmap == null) {
            createOverlayBitmap()
        }
        overlayBitmap?.run {
            mCanvas.drawBitmap(this, 0f, 0f, null)
        }
    }

    /**
     * Reports edit mode as true to every caller, including at runtime.
     */
    override fun isInEditMode(): Boolean {
        return true
    }

    override fun onLayout(
            changed: Boolean,
            l: Int,
            t: Int,
            r: Int,
            b: Int,
    ) {
        // Clearing on every pass, whether or not the size changed, forces the next draw to
        // rebuild.
        super.onLayout(changed, l, t, r, b)
        // Clear previous overlay bitmap
        overlayBitmap = null
    }

    /**
     * Only the image inside the circle is toggled; the tint and the hole are always drawn.
     */
    fun updateGuideImageVisible(visible: Boolean) {
        this.guideImageVisible = visible
        overlayBitmap = null
        invalidate()
    }
}
