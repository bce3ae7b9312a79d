/*
 * Holds twenty-one role colours fixed at construction. The semantic properties below store
 * nothing; each getter returns one of those roles, or transparent, on every read. Several names
 * share a role, so changing a role's value changes every name mapped to it. caution, onCaution,
 * onPrimaryContainer, onSecondary, disabled and onDisabled have no semantic alias here.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The design system's colour roles, each set from a [ColorPalette] tone in [ColorSchemes]. The
 * semantic names that screens read (static, background, label, line, content, status, accent,
 * primary and icon colours) stand for those roles.
 */
class ColorScheme(
    val primary: Color,
    val onPrimary: Color,
    val caution: Color,
    val onCaution: Color,
    val onPrimaryContainer: Color,
    val primaryContainer: Color,
    val secondary: Color,
    val onSecondary: Color,
    val primaryVariant: Color,
    val onPrimaryVariant: Color,
    val secondaryContainer: Color,
    val secondaryVariant: Color,
    val onSecondaryVariant: Color,
    val secondaryFixed: Color,
    val disabled: Color,
    val onDisabled: Color,
    val error: Color,
    val onError: Color,
    val surface: Color,
    val background: Color,
    val outline: Color,
) {
    /**
     * The static colours alias secondary roles. For example, staticBlack is whatever colour
     * secondaryContainer was given.
     */
    val staticBlack: Color get() = secondaryContainer
    val staticWhite: Color get() = secondaryFixed
    /**
     * The only alias not taken from the scheme, so it is transparent whatever roles are passed in.
     */
    val staticTransparent: Color get() = Color.Transparent
    val staticBlackNeutral: Color get() = onSecondaryVariant

    val backgroundNormal: Color get() = secondary
    val backgroundNeutral: Color get() = primaryVariant
    val backgroundPrimary: Color get() = primaryContainer

    /**
     * Reads the same role as staticBlackNeutral, so the two always match.
     */
    val labelNormal: Color get() = onSecondaryVariant
    val labelNeutral: Color get() = background
    /**
     * labelAssistive and contentDescription both read outline, and labelWeakest and
     * contentPlaceholder both read onError.
     */
    val labelAssistive: Color get() = outline
    val labelWeakest: Color get() = onError

    val lineNeutral: Color get() = onPrimaryVariant
    val lineAlternative: Color get() = surface

    val contentDescription: Color get() = outline
    val contentPlaceholder: Color get() = onError

    val statusNegative: Color get() = error
    val accentRed: Color get() = secondaryVariant

    /**
     * primaryNormal and iconPrimary both return primary, while primaryStrong reads onPrimary.
     */
    val primaryNormal: Color get() = primary
    val primaryStrong: Color get() = onPrimary
    val iconPrimary: Color get() = primary
}
