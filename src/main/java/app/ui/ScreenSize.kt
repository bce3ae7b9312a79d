package app.ui

import androidx.fragment.app.Fragment

/**
 * Height of the display in pixels, as the fragment's resources report it.
 */
fun Fragment.getScreenHeight(): Int = resources.displayMetrics.heightPixels
