/*
 * Chainable SpannableString extensions that each find a target substring and apply one style span
 * over it, returning the same instance so several styles can be stacked. The color and size
 * variants resolve their values through AppResources, and the Context overloads at the end wrap a
 * Context in a new AppResources and delegate.
 */
package app.ui

import app.bank.display.AppResources

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

fun SpannableString.bold(target: String): SpannableString {
    // Only the first occurrence is styled; later repeats of the target stay plain. If the target
    // is absent, index is -1 and setSpan rejects the negative start by throwing.
    val index = indexOf(target)
    // End is exclusive: in "Pay $5 now" bolding "$5" gives index 4 and lastIndex 6.
    val lastIndex = index + target.length
    setSpan(
        StyleSpan(Typeface.BOLD),
        index,
        lastIndex,
        0
    )
    return this
}

fun SpannableString.underline(target: String): SpannableString {
    val index = indexOf(target)
    val lastIndex = index + target.length
    setSpan(
        UnderlineSpan(),
        index,
        lastIndex,
        0
    )
    return this
}

fun SpannableString.bullet(target: String, gap: Int, color: Int? = null): SpannableString {
    val index = indexOf(target)
    val lastIndex = index + target.length
    // Uses the given bullet color when one is passed, otherwise BulletSpan's default color.
    val span = color?.let { BulletSpan(gap, it) } ?: BulletSpan(gap)

    setSpan(
        span,
        index,
        lastIndex,
        0
    )
    return this
}

fun SpannableString.strike(target: String): SpannableString {
    val index = indexOf(target)
    val lastIndex = index + target.length
    setSpan(
        StrikethroughSpan(),
        index,
        lastIndex,
        0
    )
    return this
}

fun SpannableString.italic(target: String): SpannableString {
    val index = indexOf(target)
    val lastIndex = index + target.length
    setSpan(
        StyleSpan(Typeface.ITALIC),
        index,
        lastIndex,
        0
    )
    return this
}

/**
 * color is a resource id resolved through getColor, not a color value.
 */
fun SpannableString.color(resourceProvider: AppResources, color: Int, target: String): SpannableString {
    val index = indexOf(target)
    val lastIndex = index + target.length
    setSpan(
        ForegroundColorSpan(resourceProvider.getColor(color)),
        index,
        lastIndex,
        0
    )
    return this
}

/**
 * fontSize is in dp and converted to pixels by dp2px before building the absolute size span.
 */
fun SpannableString.fontSize(resourceProvider: AppResources, fontSize: Int, target: String): SpannableString {
    val index = indexOf(target)
    val lastIndex = index + target.length
    setSpan(
        AbsoluteSizeSpan(resourceProvider.dp2px(fontSize)),
        index,
        lastIndex,
        0
    )
    return this
}

/**
 * Each call builds a new AppResources from the context.
 */
fun SpannableString.color(context: Context, color: Int, target: String) = color(AppResources(context), color, target)
fun SpannableString.fontSize(context: Context, fontSize: Int, target: String) = fontSize(AppResources(context), fontSize, target)
