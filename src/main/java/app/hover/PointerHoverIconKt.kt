/*
 * Appends a hover icon element after the receiver using then, leaving the receiver's own elements
 * ahead of it in the chain.
 */
package app.hover

import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement

/**
 * Adds a [PointerHoverIconModifierElement] for [icon] to this modifier.
 */
fun Modifier.pointerHoverIcon(
    icon: PointerIcon,
    overrideDescendants: Boolean = false
): Modifier {
    return this then PointerHoverIconModifierElement(icon, overrideDescendants)
}
