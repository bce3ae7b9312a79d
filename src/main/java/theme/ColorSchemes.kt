/*
 * Builds the one light ColorScheme by assigning palette entries to each role, so a palette change
 * reaches every role that uses that entry.
 */
package theme

import androidx.compose.ui.graphics.Color

object ColorSchemes {
    /**
     * Several roles share a value: error and secondaryVariant are both red60, surface and disabled
     * both neutral88, and onDisabled and onSecondaryVariant both neutral15, while onSecondary is
     * fully transparent.
     */
    val lightColorScheme = ColorScheme(
        primary = ColorPalette.yellow50,
        onPrimary = ColorPalette.yellow40,
        caution = ColorPalette.yellow80,
        onCaution = ColorPalette.neutral0,
        onPrimaryContainer = ColorPalette.neutral100,
        primaryContainer = ColorPalette.yellow95,
        secondary = ColorPalette.neutral100,
        onSecondary = Color.Transparent,
        primaryVariant = ColorPalette.neutral97,
        onPrimaryVariant = ColorPalette.neutral93,
        secondaryContainer = ColorPalette.common0,
        secondaryVariant = ColorPalette.red60,
        onSecondaryVariant = ColorPalette.neutral15,
        secondaryFixed = ColorPalette.common100,
        disabled = ColorPalette.neutral88,
        onDisabled = ColorPalette.neutral15,
        error = ColorPalette.red60,
        onError = ColorPalette.neutral67,
        surface = ColorPalette.neutral88,
        background = ColorPalette.neutral42,
        outline = ColorPalette.neutral50
    )
}
