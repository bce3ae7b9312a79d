package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Tag badges for labelling content with text.
 * Two styles: outlined ([TagStyle.TagStyleFirst]) and solid ([TagStyle.TagStyleSecond]).
 *
 * Use [Outlined] or [Solid] to create the appropriate badge style.
 */
object BadgeTag {

    /**
     * Outlined tag badge; background and content colors are left to their defaults.
     */
    @Composable
    fun Outlined(
        modifier: Modifier = Modifier,
        chipStyle: ChipStyle = ChipStyle.ChipStyleSecond,
        text: String,
        icon: IconModel? = null,
    ) = TadaTagBadgeImpl(
        modifier = modifier,
        chipStyle = chipStyle,
        tagStyle = TagStyle.TagStyleFirst,
        currentText = text,
        iconModel = icon
    )

    /**
     * Solid tag badge.
     *
     * @param modifier Modifier for the chip
     * @param chipStyle Chip style variant (First or Second)
     * @param text Text to display in the chip
     * @param icon Icon configuration (IconModel) or null for no icon
     * @param backgroundColor Background color of the chip, or null
     * @param contentColor Content color (text and icon) of the chip, or null
     */
    @Composable
    fun Solid(
        modifier: Modifier = Modifier,
        chipStyle: ChipStyle = ChipStyle.ChipStyleSecond,
        text: String,
        icon: IconModel? = null,
        backgroundColor: Color? = null,
        contentColor: Color? = null,
    ) = TadaTagBadgeImpl(
        modifier = modifier,
        chipStyle = chipStyle,
        tagStyle = TagStyle.TagStyleSecond,
        currentText = text,
        iconModel = icon,
        bgColorOverride = backgroundColor,
        bgContentColor = contentColor
    )
}
