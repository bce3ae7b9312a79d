/*
 * Spaces the items of a grid RecyclerView evenly by giving each item left, right, top and bottom
 * offsets derived from its column.
 */
package spacing

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val context: Context, @DimenRes private val spacingId: Int, private val spanCount: Int, private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Read again on every call, so it follows the current resources.
        val spacing = context.resources.getDimension(spacingId).toInt()
        // Falls back to the layout position while the adapter position is unknown, and skips the
        // item when both are unknown.
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
            ?: parent.getChildLayoutPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Deriving the column from position this way holds when every item takes exactly one span.
        val column = position % spanCount

        if (includeEdge) {
            // With spacing 12 and span 3, the left/right pairs are 12/4, 8/8 and 4/12, so both the
            // outer edges and each inner gap come to 12.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Without edges, spacing 12 and span 3 give 0/8, 4/4 and 8/0, so the outer sides stay
            // flush and the inner gaps still total 12.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Only rows after the first get top spacing, which keeps the first row flush with the
            // top.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
