/*
 * Adds dp spacing to RecyclerView items as either a top gap between items or a bottom gap under
 * each.
 */
package app.bank.display

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.dp2px

class SpacingItemDecoration(
    private val margin: Int,
    private val applyTop : Boolean = true
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // margin is in dp and converted with dp2px on every call, using the parent's context.
        val marginPx = margin.dp2px(parent.context)

        if(applyTop) {
            // Layout position 0 gets no top gap, so with margin 8 only the second and later items
            // are offset by 8dp.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = marginPx
            }
        } else {
            // In this mode every item, the last included, gets the bottom gap.
            outRect.bottom = marginPx
        }
    }
}
