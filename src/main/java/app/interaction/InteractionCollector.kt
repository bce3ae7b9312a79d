/*
 * Tracks which hover, focus and press interactions are in progress and turns them into bit flags.
 * Each start event is added to the shared list, and each end event removes its paired start. The
 * remaining list is then folded into flags that are written to the InteractionState's int state on
 * every emit.
 */
package app.interaction

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

internal class InteractionCollector(
    private val interactions: MutableObjectList<Interaction>,
    private val state: InteractionState,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // An end event removes the start it closes, so a press that is released or cancelled stops
        // counting. Any other interaction type leaves the list as it was.
        when (value) {
            is HoverInteraction.Enter,
            is FocusInteraction.Focus,
            is PressInteraction.Press,
                -> interactions.add(value)

            is HoverInteraction.Exit -> interactions.remove(value.enter)
            is FocusInteraction.Unfocus -> interactions.remove(value.focus)
            is PressInteraction.Release -> interactions.remove(value.press)
            is PressInteraction.Cancel -> interactions.remove(value.press)
        }

        // Fold the still-active interactions into the flag bits
        var newState = 0

        interactions.forEach {
            when (it) {
                is HoverInteraction.Enter -> newState = newState or state.hoveredFlag
                is FocusInteraction.Focus -> newState = newState or state.focusedFlag
                is PressInteraction.Press -> newState = newState or state.pressedFlag
            }
        }

        state.state.intValue = newState
    }
}
