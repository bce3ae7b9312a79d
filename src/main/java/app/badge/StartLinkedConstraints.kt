/*
 * Anchors an element top and bottom to the parent, and horizontally between previous's end and the
 * parent's end, so it sits centred in that span.
 */
package app.badge

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

class StartLinkedConstraints(
    private val previous: ConstrainedLayoutReference,
    private val show: Boolean,
    private val hide: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            start.linkTo(previous.end)
            // Shown only when show is true and hide is false; otherwise Gone.
            visibility = if (show && !hide) Visibility.Visible else Visibility.Gone
        }
    }
}
