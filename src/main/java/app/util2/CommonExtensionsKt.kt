/*
 * Holds small helpers for dp-to-pixel conversion, drawing a drawable into a bitmap, epoch seconds
 * and null-or-empty checks. The bitmap helper draws a drawable into a new ARGB_8888 bitmap, with
 * an optional tint.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Scales by display density and truncates; for example, 10 dp at density 2.625 gives 26.25, which
 * becomes 26.
 */
fun Number.dp2px(context : Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

fun getBitmapFromVectorDrawable(
    context: Context,
    @DrawableRes drawableId: Int,
    @ColorRes tintColorId: Int? = null,
    width: Int? = null,
    height: Int? = null
): Bitmap? {

    var drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
    // Width and height fall back to the drawable's intrinsic size; createBitmap throws if either
    // one is zero or negative.
    val bitmap = Bitmap.createBitmap(
        width ?: drawable.intrinsicWidth,
        height ?: drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    // The bounds cover the whole canvas, so the drawable is scaled to the requested size.
    drawable.setBounds(0,0,canvas.width, canvas.height)
    if (tintColorId != null) {
        // SRC_IN keeps the drawable's alpha and replaces its colours with the tint.
        drawable.setColorFilter(
            ContextCompat.getColor(context, tintColorId),
            PorterDuff.Mode.SRC_IN
        )
    }
    drawable.draw(canvas)
    return bitmap
}

fun getEpochTimeInSeconds(): Long {
    // Integer division truncates; for example, 1999 ms gives 1.
    return System.currentTimeMillis() / 1000
}

fun String?.isNotNullNorBlank(): Boolean {
    return !this.isNullOrBlank()
}

/**
 * Unlike isNotNullNorBlank, this treats a string of only whitespace as not empty.
 */
fun String?.isNotNullNorEmpty(): Boolean {
    if (this == null) return false
    return !this.isEmpty()
}

fun <T> Collection<T>?.isNotNullNorEmpty(): Boolean {
    if (this == null) return false
    return !this.isEmpty()
}

/**
 * Same conversion as the Context overload, taking Resources directly.
 */
fun Number.dp2px(resources : Resources): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        resources.displayMetrics
    ).toInt()
}
