/*
 * Holds hover, focus and press status as bits in one observable Compose int state.
 * collectInteractionsForLinks keeps it current while it suspends collecting an InteractionSource.
 */
package app.interaction

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.Interaction
import androidx.collection.MutableObjectList
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

class InteractionState() {
    fun isFocused() = (state.intValue and focusedFlag) != 0

    /**
     * Each flag uses its own bit (1, 2, 4), so focused and pressed together give 5.
     */
    internal val focusedFlag = 1 shl 0

    fun isHovered() = (state.intValue and hoveredFlag) != 0

    internal val hoveredFlag = 1 shl 1

    fun isPressed() = (state.intValue and pressedFlag) != 0

    internal val pressedFlag = 1 shl 2

    internal val state: MutableIntState = mutableIntStateOf(0)

    suspend fun collectInteractionsForLinks(interactionSource: InteractionSource) {
        val interactions = MutableObjectList<Interaction>()
        interactionSource.interactions.collect(InteractionCollector(interactions, this))
    }
}
