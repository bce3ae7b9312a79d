/*
 * Pins an element to the parent's top, bottom and start, leaving its end free, and sets it Gone
 * when no content lambda is supplied.
 */
package app.badge

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

class ContentConstraints(
    private val content: (@Composable () -> Unit)?,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            // The lambda is only tested for null here, never called.
            visibility = if (content != null) Visibility.Visible else Visibility.Gone
        }
    }
}
