/*
 * Drawer container that takes the full incoming measure spec as its own size and measures each
 * visible child in one of two ways. Children with no gravity are content and are forced to exactly
 * the parent size minus their margins. Children with horizontal gravity are drawers, measured from
 * their own layout width and height, so a match_parent drawer can span the whole screen. Children
 * with any other gravity are only logged and get no measure call.
 */
package io.cyvenor.tada.driver.ui.drawer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import logging.Logger

class MvlDrawerLayoutFullScreen : DrawerLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    companion object {
        // Labels only the relative START and END flags; anything else falls through to hex, e.g.
        // NO_GRAVITY 0 gives "0".
        internal fun gravityToString(gravity: Int): String {
            return when {
                gravity and Gravity.START == Gravity.START -> "LEFT"
                gravity and Gravity.END == Gravity.END -> "RIGHT"
                else -> Integer.toHexString(gravity)
            }
        }
    }

    @SuppressLint("RtlHardcoded", "WrongConstant")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthModeSpec: Int = MeasureSpec.getMode(widthMeasureSpec)
        val heightModeSpec: Int = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)

        if (widthModeSpec != MeasureSpec.EXACTLY || heightModeSpec != MeasureSpec.EXACTLY) {
            Logger.e("MvlDrawerLayoutFullScreen: DrawerLayout must be measured with MeasureSpec.EXACTLY.")
        }

        // Takes the spec sizes as they are, so under AT_MOST the layout fills the maximum offered.
        setMeasuredDimension(widthSize, heightSize)

        val childCount: Int = childCount
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            val params: MarginLayoutParams = child.layoutParams as LayoutParams

            when {
                hasNoGravity(child) -> {
                    // Example: width 1080 with 16 px left and right margins gives an exact content
                    // width of 1048.
                    val contentWidthSpec: Int = MeasureSpec.makeMeasureSpec(
                        widthSize - params.leftMargin - params.rightMargin,
                        MeasureSpec.EXACTLY
                    )
                    val contentHeightSpec: Int = MeasureSpec.makeMeasureSpec(
                        heightSize - params.topMargin - params.bottomMargin,
                        MeasureSpec.EXACTLY
                    )
                    child.measure(contentWidthSpec, contentHeightSpec)
                }

                hasEdgeGravity(child) -> {
                    resolveAbsoluteGravity(child)

                    // Builds the spec from the parent spec less the drawer's margins and its
                    // layout width, so match_parent fills the full width and a fixed size stays
                    // fixed.
                    val drawerWidthSpec: Int = getChildMeasureSpec(
                        widthMeasureSpec,
                        params.leftMargin + params.rightMargin,
                        params.width
                    )
                    val drawerHeightSpec: Int = getChildMeasureSpec(
                        heightMeasureSpec,
                        params.topMargin + params.bottomMargin,
                        params.height
                    )

                    child.measure(drawerWidthSpec, drawerHeightSpec)
                }

                else -> {
                    // This child is left unmeasured for this pass.
                    Logger.e(
                        "MvlDrawerLayoutFullScreen: Child $child at index $i does not have a valid layout_gravity - " +
                                "must be Gravity.LEFT, Gravity.RIGHT or Gravity.NO_GRAVITY"
                    )
                }
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun resolveAbsoluteGravity(drawerView: View): Int {
        val drawerGravity = (drawerView.layoutParams as LayoutParams).gravity
        // Converts relative START/END into absolute LEFT/RIGHT using the view's layout direction.
        return GravityCompat.getAbsoluteGravity(drawerGravity, ViewCompat.getLayoutDirection(drawerView))
    }

    private fun hasNoGravity(child: View): Boolean {
        // Exact match, so any gravity bit at all, even a vertical one only, means the child is not
        // content.
        return (child.layoutParams as LayoutParams).gravity == Gravity.NO_GRAVITY
    }

    private fun hasEdgeGravity(child: View): Boolean {
        // Masks the resolved gravity with the START or END bits; e.g. LEFT 0x3 leaves 0x3 and
        // counts as an edge, while TOP 0x30 leaves 0.
        return resolveAbsoluteGravity(child) and (Gravity.START or Gravity.END) != 0
    }
}
