package app.ui

import android.widget.ScrollView

/**
 * True when the scroll view's child is taller than the space inside its padding, so there is
 * something to scroll to.
 */
fun ScrollView.canScroll(): Boolean {
    val child = getChildAt(0) ?: return false
    return height < child.height + paddingTop + paddingBottom
}
