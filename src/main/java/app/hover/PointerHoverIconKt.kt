package app.hover

import androidx.compose.ui.input.pointer.PointerIcon as w_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement

/**
 * Adds a [PointerHoverIconModifierElement] for [icon] to this modifier.
 */
fun Modifier.pointerHoverIcon(
    icon: w_2,
    overrideDescendants: Boolean = false
): Modifier {
    // `then` appends this element after the existing modifiers, so earlier elements keep their
    // order.
    return this then PointerHoverIconModifierElement(icon, overrideDescendants)
}
