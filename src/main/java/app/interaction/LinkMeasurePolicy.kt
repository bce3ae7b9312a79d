package app.interaction

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.fastForEach

internal class LinkMeasurePolicy(
    private val shouldMeasureLinks: () -> Boolean,
) : MeasurePolicy {
    /**
     * Takes the maximum width and height of the constraints and places each measured link at
     * its computed offset, or at zero when it has none.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ) = layout(constraints.maxWidth, constraints.maxHeight) {
        // A null placement list places nothing, but the layout still takes the full maximum size.
        computeLinkPlacements(measurables, shouldMeasureLinks)?.fastForEach {
            val (placeable, position) = it
            // The offset lambda is evaluated here, during placement, not during measurement.
            placeable.place(position?.invoke() ?: IntOffset.Zero)
        }
    }
}
