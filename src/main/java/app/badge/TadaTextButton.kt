/*
 * Provides a single primary text-style button that passes all its arguments by position to
 * tadaTextButtonImpl, which does the drawing. Unlike TadaSolidButton, it passes no color set and
 * takes a BadgeStyle rather than a BadgeStyle2.
 */
package app.badge

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Tada Text Button in the primary style.
 */
object TadaTextButton {
    @Composable
    fun Primary(
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        text: String,
        style: BadgeStyle,
        enabled: Boolean = true,
        leadingIcon: IconModel? = null,
        trailingIcon: IconModel? = null,
        onClick: () -> Unit,
    ) = tadaTextButtonImpl(
        modifier, interactionSource, text, style, enabled,
        leadingIcon, trailingIcon, onClick,
    )
}
