/*
 * Anchors an element to the parent's top, bottom and end, so it sits vertically centred against
 * the end edge.
 */
package app.badge

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

class ParentFillConstraints(
    private val show: Boolean,
    private val hide: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            // Visible only with show true and hide false; show=true, hide=true gives Gone.
            visibility = if (show && !hide) Visibility.Visible else Visibility.Gone
        }
    }
}
