/*
 * Draws the app's button variants in Compose. Solid, outlined and text buttons each pick a
 * ButtonColors set and a ButtonMetrics size, then share tadaButtonContent, which chooses the
 * container and content colour from the enabled and pressed state. The icon buttons draw their own
 * circular boxes. Every variant reads pressed state and clicks through the caller's
 * MutableInteractionSource.
 */
package app.badge

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ColorScheme
import theme.bold
import theme.medium
import theme.tadaColor
import theme.tadaTextStyle

/**
 * The colours of one button look: container, pressed container, border and content, with their
 * disabled forms.
 */
private class ButtonColors(
    val container: Color,
    val pressedContainer: Color,
    val disabledContainer: Color,
    val content: Color,
    val disabledContent: Color,
    val border: Color? = null,
)

/**
 * This when is an expression over an enum, so it must be exhaustive: a new RejectedResult constant
 * won't compile until it has a branch here.
 */
private fun ColorScheme.solidColors(colors: RejectedResult) = when (colors) {
    RejectedResult.PrimarySolidColors -> ButtonColors(
        container = primaryNormal,
        pressedContainer = primaryStrong,
        disabledContainer = lineNeutral,
        content = staticBlack,
        disabledContent = labelWeakest,
    )
    RejectedResult.SecondarySolidColors -> ButtonColors(
        container = backgroundNeutral,
        pressedContainer = lineAlternative,
        disabledContainer = backgroundNeutral,
        content = labelNormal,
        disabledContent = labelWeakest,
    )
}

/**
 * This is the only colour set with a border, and the border is what makes tadaButtonContent draw
 * one. Its disabled container equals the enabled one, so disabling only greys the content.
 */
private fun ColorScheme.outlinedColors() = ButtonColors(
    container = backgroundNormal,
    pressedContainer = backgroundNeutral,
    disabledContainer = backgroundNormal,
    content = labelNormal,
    disabledContent = labelWeakest,
    border = lineAlternative,
)

/** Height, horizontal padding and icon size of a button of the given size. */
private class ButtonMetrics(val height: Dp, val padding: Dp, val iconSize: Dp)

/**
 * DotStyle is the largest size at 48dp high with 20dp icons, and NumberStyle the smallest at 32dp
 * high. NewStyle and NumberStyle share 16dp icons.
 */
private fun BadgeStyle2.metrics() = when (this) {
    BadgeStyle2.DotStyle -> ButtonMetrics(48.dp, 16.dp, 20.dp)
    BadgeStyle2.NewStyle -> ButtonMetrics(40.dp, 12.dp, 16.dp)
    BadgeStyle2.NumberStyle -> ButtonMetrics(32.dp, 10.dp, 16.dp)
}

/**
 * All three sizes use bold text, one label step per size: label2 for DotStyle down to label4 for
 * NumberStyle.
 */
@Composable
private fun BadgeStyle2.textStyle(): TextStyle = when (this) {
    BadgeStyle2.DotStyle -> tadaTextStyle.label2.bold
    BadgeStyle2.NewStyle -> tadaTextStyle.label3.bold
    BadgeStyle2.NumberStyle -> tadaTextStyle.label4.bold
}

/**
 * A solid button in one of the [RejectedResult] colour sets.
 */
@Composable
internal fun tadaButtonImpl(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    colors: RejectedResult,
    text: String,
    style: BadgeStyle2,
    enabled: Boolean,
    leadingIcon: IconModel?,
    trailingIcon: IconModel?,
    onClick: () -> Unit,
) = tadaButtonContent(
    modifier, interactionSource, tadaColor.solidColors(colors), text, style.metrics(), style.textStyle(),
    enabled, leadingIcon, trailingIcon, onClick,
)

/**
 * An outlined button; [badgeStyle1] names its look, of which there is one, the filled white.
 */
@Composable
internal fun tadaButtonImpl(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    badgeStyle1: TagVariant,
    text: String,
    style: BadgeStyle2,
    enabled: Boolean,
    leadingIcon: IconModel?,
    trailingIcon: IconModel?,
    onClick: () -> Unit,
) = tadaButtonContent(
    modifier, interactionSource, tadaColor.outlinedColors(), text, style.metrics(), style.textStyle(),
    enabled, leadingIcon, trailingIcon, onClick,
)

/**
 * A text button: no container until pressed. [BadgeStyle.BadgeStyleFirst] is the larger size.
 */
@Composable
internal fun tadaTextButtonImpl(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    text: String,
    style: BadgeStyle,
    enabled: Boolean,
    leadingIcon: IconModel?,
    trailingIcon: IconModel?,
    onClick: () -> Unit,
) {
    // Only BadgeStyleFirst counts as large; every other BadgeStyle value gets the small metrics.
    val large = style == BadgeStyle.BadgeStyleFirst
    // The container is transparent at rest and when disabled, so only the pressed state paints a
    // background.
    val colors = ButtonColors(
        container = tadaColor.staticTransparent,
        pressedContainer = tadaColor.backgroundNeutral,
        disabledContainer = tadaColor.staticTransparent,
        content = tadaColor.labelNormal,
        disabledContent = tadaColor.labelWeakest,
    )
    // A large text button is 40dp high with 8dp horizontal padding and label3 text. The small one
    // is 32dp with 6dp padding and label4. Both use 16dp icons and the medium weight.
    tadaButtonContent(
        modifier, interactionSource, colors, text,
        if (large) ButtonMetrics(40.dp, 8.dp, 16.dp) else ButtonMetrics(32.dp, 6.dp, 16.dp),
        if (large) tadaTextStyle.label3.medium else tadaTextStyle.label4.medium,
        enabled, leadingIcon, trailingIcon, onClick,
    )
}

@Composable
private fun tadaButtonContent(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    colors: ButtonColors,
    text: String,
    metrics: ButtonMetrics,
    textStyle: TextStyle,
    enabled: Boolean,
    leadingIcon: IconModel?,
    trailingIcon: IconModel?,
    onClick: () -> Unit,
) {
    // The pressed state comes from the same interactionSource that clickable feeds below. If the
    // two used different instances, the pressed colour would never show.
    val pressed by interactionSource.collectIsPressedAsState()
    val shape = RoundedCornerShape(8.dp)
    // Disabled is checked before pressed, so a disabled button keeps its disabled container even
    // while touched.
    val container = when {
        !enabled -> colors.disabledContainer
        pressed -> colors.pressedContainer
        else -> colors.container
    }
    // The content colour ignores the pressed state. It also tints any icon that has no tint of its
    // own.
    val content = if (enabled) colors.content else colors.disabledContent
    // Without a border colour this is the empty Modifier, so the then call below adds nothing.
    val border = colors.border?.let { Modifier.border(1.dp, it, shape) } ?: Modifier
    // Modifier order matters here. Height is fixed before padding, so the padding insets the
    // children without growing the button. clip and background fill the rounded shape. indication
    // is null because the pressed container colour stands in for a ripple.
    Row(
        modifier = modifier
            .height(metrics.height)
            .clip(shape)
            .background(container, shape)
            .then(border)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick)
            .padding(horizontal = metrics.padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each icon brings a 4dp spacer on the side facing the text, so a missing icon leaves no
        // gap.
        leadingIcon?.let {
            Icon(it.painter, null, Modifier.size(metrics.iconSize), tint = it.tint ?: content)
            Spacer(Modifier.width(4.dp))
        }
        // The label is one line with an ellipsis, so a long label is cut off rather than
        // overflowing the fixed height.
        Text(text = text, style = textStyle, color = content, maxLines = 1, overflow = TextOverflow.Ellipsis)
        trailingIcon?.let {
            Spacer(Modifier.width(4.dp))
            Icon(it.painter, null, Modifier.size(metrics.iconSize), tint = it.tint ?: content)
        }
    }
}

/**
 * A 40dp icon button tinted [color], faded when disabled or not selected, with [indicatorState]
 * as a badge at its top end.
 */
@Composable
internal fun TadaIconButtonImpl(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    painter: Painter,
    color: Color,
    indicatorState: IndicatorState?,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The tint is full colour only when the button is both enabled and selected, and 30% alpha
    // otherwise. An enabled but unselected button is faded yet still clickable.
    val tint = if (enabled && selected) color else color.copy(alpha = 0.3f)
    // clip comes before clickable, so the indication ripple stays inside the circle.
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(interactionSource = interactionSource, indication = LocalIndication.current, enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(painter, null, Modifier.size(24.dp), colorFilter = ColorFilter.tint(tint))
        // The badge sits at the top end of the 40dp box and overlaps the corner of the 24dp image.
        indicatorState?.let { TadaPushBadgeImpl(Modifier.align(Alignment.TopEnd), it) }
    }
}

/**
 * A 48dp round icon button on white that floats on a medium shadow.
 */
@Composable
internal fun TadaFloatingIconButtonImpl(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    painter: Painter,
    color: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Unlike TadaIconButtonImpl there is no selected state; only disabling fades the tint.
    val tint = if (enabled) color else color.copy(alpha = 0.3f)
    // tadaShadow comes before clip, so the shadow falls outside the clipped circle. A 24dp radius
    // on the 48dp box matches the circle.
    Box(
        modifier = modifier
            .size(48.dp)
            .tadaShadow(ShadowLevel.Medium, borderRadius = 24.dp)
            .clip(CircleShape)
            .background(tadaColor.staticWhite, CircleShape)
            .clickable(interactionSource = interactionSource, indication = LocalIndication.current, enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(painter, null, Modifier.size(24.dp), colorFilter = ColorFilter.tint(tint))
    }
}

/**
 * A 40dp round icon button on the primary yellow when selected, on the neutral gray otherwise.
 */
@Composable
internal fun tadaSolidIconButtonImpl(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    painter: Painter,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val pressed by interactionSource.collectIsPressedAsState()
    // The checks run in order: disabled first, then unselected, which stays gray even when
    // pressed. Only a selected button turns primaryStrong while pressed.
    val container = when {
        !enabled -> tadaColor.lineNeutral
        !selected -> tadaColor.backgroundNeutral
        pressed -> tadaColor.primaryStrong
        else -> tadaColor.primaryNormal
    }
    // The tint depends only on enabled; selection changes just the container.
    val tint = if (enabled) tadaColor.staticBlack else tadaColor.labelWeakest
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(container, CircleShape)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(painter, null, Modifier.size(24.dp), colorFilter = ColorFilter.tint(tint))
    }
}
