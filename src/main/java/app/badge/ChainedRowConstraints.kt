/*
 * Constraint block for a row that fills the vertical gap between above's bottom and below's top,
 * and spans horizontally from 16dp after startRef's end to 16dp before the start of one of two end
 * anchors.
 */
package app.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ChainedRowConstraints(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
    private val startRef: ConstrainedLayoutReference,
    private val useFirst: Boolean,
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            width = Dimension.fillToConstraints
            top.linkTo(above.bottom)
            bottom.linkTo(below.top)
            start.linkTo(startRef.end, 16.dp)
            // useFirst picks the end anchor: true ends the row before first, false ends it before
            // second, and the other reference goes unused.
            end.linkTo((if (useFirst) first else second).start, 16.dp)
        }
    }
}
