/*
 * Window-size readers, a lazy view-binding delegate and a cancel-and-close helper for activities.
 * The two size readers share one approach: on Android 11 and later they take the current window
 * bounds and subtract the navigation-bar and display-cutout insets; on older versions they fall
 * back to the default display size.
 */
package app.ui

import android.app.Activity
import android.graphics.Point
import android.os.Build
import android.util.Size
import android.view.LayoutInflater
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

fun Activity.displayHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = windowManager.currentWindowMetrics
        // Insets are read ignoring visibility, so a hidden navigation bar or cutout still shrinks
        // the result. For example, bounds of 1080x2400 with top 80 and bottom 126 give a height of
        // 2194.
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())

        val insetsWidth = insets.right + insets.left
        val insetsHeight = insets.top + insets.bottom

        val b = windowMetrics.bounds

        Size(b.width() - insetsWidth, b.height() - insetsHeight).height
    } else {
        // The older path has no inset arithmetic and relies only on what Display.getSize reports.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        size.y
    }
}

fun Activity.displayWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())

        val insetsWidth = insets.right + insets.left
        val insetsHeight = insets.top + insets.bottom

        val b = windowMetrics.bounds

        Size(b.width() - insetsWidth, b.height() - insetsHeight).width
    } else {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        size.x
    }
}

/**
 * The binding is inflated on first read, not at declaration, so it can be a property initializer.
 * LazyThreadSafetyMode.NONE skips locking, so read it only from the main thread.
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater(layoutInflater)
}

fun Activity.finishOnCancel() {
    // The result is set before finish so the caller receives RESULT_CANCELED.
    setResult(Activity.RESULT_CANCELED)
    finish()
}
