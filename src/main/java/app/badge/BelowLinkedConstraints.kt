/*
 * Constraint block that places an element directly below previous, sharing its start edge, with
 * its bottom tied to the parent bottom and its width stretched to end 16dp before next's start.
 */
package app.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class BelowLinkedConstraints(
    private val previous: ConstrainedLayoutReference,
    private val next: ConstrainedLayoutReference,
    private val isVisible: Boolean
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(previous.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(previous.start)
            end.linkTo(next.start, 16.dp)
            width = Dimension.fillToConstraints
            // Gone rather than invisible, so ConstraintLayout collapses the element while links
            // made to it still resolve.
            visibility = if (isVisible) Visibility.Visible else Visibility.Gone
        }
    }
}
