/*
 * Provides two solid-style buttons that differ only in the color set they pass on. Primary passes
 * RejectedResult.PrimarySolidColors and Secondary passes RejectedResult.SecondarySolidColors.
 * Every other argument goes unchanged to tadaButtonImpl, which does the drawing. Unless the caller
 * supplies one, each call site gets its own MutableInteractionSource, which is remembered across
 * recompositions.
 */
package app.badge

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Tada Solid Button in the primary and secondary solid color styles.
 */
object TadaSolidButton {
    /**
     * Arguments are passed by position, so their order must match tadaButtonImpl's parameter
     * order, with the color set inserted third.
     */
    @Composable
    fun Primary(
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        text: String,
        style: BadgeStyle2,
        enabled: Boolean = true,
        leadingIcon: IconModel? = null,
        trailingIcon: IconModel? = null,
        onClick: () -> Unit,
    ) = tadaButtonImpl(
        modifier, interactionSource, RejectedResult.PrimarySolidColors,
        text, style, enabled, leadingIcon, trailingIcon, onClick,
    )

    @Composable
    fun Secondary(
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        text: String,
        style: BadgeStyle2,
        enabled: Boolean = true,
        leadingIcon: IconModel? = null,
        trailingIcon: IconModel? = null,
        onClick: () -> Unit,
    ) = tadaButtonImpl(
        modifier, interactionSource, RejectedResult.SecondarySolidColors,
        text, style, enabled, leadingIcon, trailingIcon, onClick,
    )
}
