/*
 * Constraint block that places an element above previous: its top follows the parent top and its
 * bottom meets previous's top, its start aligns with previous, and its width stretches to 16dp
 * before next's start.
 */
package app.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class LinkedEndConstraints(
    private val previous: ConstrainedLayoutReference,
    private val next: ConstrainedLayoutReference,
    private val isVisible: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(previous.top)
            start.linkTo(previous.start)
            end.linkTo(next.start, 16.dp)
            width = Dimension.fillToConstraints
            verticalChainWeight
            // Gone when isVisible is false, which collapses the slot above previous.
            visibility = if (isVisible) Visibility.Visible else Visibility.Gone
        }
    }
}
