/*
 * Checkbox rows for the design system: each of the three composables places a 16dp Material3
 * Checkbox tinted with palette colors beside a label column, and can reveal extra content under
 * the label that animates open only while checked. The text variant of MvlCheckBox shares one
 * interaction source between the box and its label, so tapping the label also toggles. The slot
 * variant leaves label clicks to the caller's content. MvlCheckBoxButton makes the whole bordered,
 * rounded row clickable with a ripple. Checked state is owned by the caller: each composable only
 * reports the requested new value through onCheckedChange.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.designsystem.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.theme.ColorPalette
import theme.regular
import theme.tadaTextStyle

/**
 * Renders a fixed state with a no-op callback, so tapping in the preview never changes what is
 * shown.
 */
@Composable
fun MvlCheckBoxPreviewChecked() = Surface {
    MvlCheckBox(
        checked = true,
        text = "Checked",
        onCheckedChange = {},
    )
}

/**
 * Checked with content supplied, so the expanded section is visible and the label takes the 10dp
 * bottom padding.
 */
@Composable
fun MvlCheckBoxPreviewCheckedExpandable() = Surface {
    MvlCheckBox(
        checked = true,
        text = "Checked",
        onCheckedChange = {},
        content = {
            Text(text = "Expanded content")
        },
    )
}

@Composable
fun MvlCheckBoxPreviewUnChecked() = Surface {
    MvlCheckBox(
        checked = false,
        text = "Unchecked",
        onCheckedChange = {},
    )
}

/**
 * The label wraps inside the column, while the top-aligned row keeps the box level with the first
 * line.
 */
@Composable
fun MvlCheckBoxPreviewLongText() = Surface {
    MvlCheckBox(
        checked = true,
        text = "A long label that wraps over several lines to show how the text is laid out next to the checkbox",
        onCheckedChange = {},
    )
}

@Composable
fun MvlButtonCheckBoxPreviewChecked() = Surface {
    MvlCheckBoxButton(
        checked = true,
        text = "Checked",
        onCheckedChange = {},
    )
}

@Composable
fun MvlButtonCheckBoxPreviewUnChecked() = Surface {
    MvlCheckBoxButton(
        checked = false,
        text = "Unchecked",
        onCheckedChange = {},
    )
}

/**
 * Text-label variant; toggling from the box or from the label both produce onCheckedChange with
 * the negated current value.
 */
@Composable
fun MvlCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable (() -> Unit)? = null,
) {
    // Remembered so the same source survives recomposition; both the Checkbox and the label's
    // clickable emit into it, so pressing the label drives the checkbox's own ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Turns off the minimum touch-target enforcement so the box keeps its 16dp size plus
        // padding instead of being enlarged to the interactive minimum.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // The 12dp vertical padding puts the box center at 12 + 8 = 20dp, matching the first
            // text line's center at 10dp top padding + 20dp line height / 2 = 20dp.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 12.dp)
                    .size(16.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = ColorPalette.primary,
                    uncheckedColor = ColorPalette.gray300,
                ),
                interactionSource = interactionSource,
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // Indication is null because feedback is shown by the Checkbox through the shared
        // interaction source, not by the label area.
        Column(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onCheckedChange(!checked)
                },
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Bottom padding is 8dp when nothing is shown below (no content, or unchecked) and
            // 10dp when content is expanded; e.g. checked = true with content gives 10dp.
            Text(
                text = text,
                modifier = Modifier.padding(top = 10.dp, bottom = if (content == null || !checked) 8.dp else 10.dp),
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.W400,
                lineHeight = 20.dp.toSp(),
            )

            if (content != null) {
                // Expands from zero height on check and shrinks back to zero on uncheck, so the
                // rows below slide rather than jump.
                AnimatedVisibility(
                    visible = checked,
                    enter = expandVertically(initialHeight = { 0 }),
                    exit = shrinkVertically(targetHeight = { 0 }),
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Slot variant: the caller supplies the label composable, and no interaction source is shared, so
 * only the box itself toggles unless the caller's content handles clicks.
 */
@Composable
fun MvlCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    content: @Composable ( () -> Unit),
    onCheckedChange: (Boolean) -> Unit,
    expandedContent: @Composable (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 12.dp)
                    .size(16.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = ColorPalette.primary,
                    uncheckedColor = ColorPalette.gray300,
                ),
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shown with no padding of its own; spacing around the label is up to the caller.
            content.invoke()

            if (expandedContent != null) {
                AnimatedVisibility(
                    visible = checked,
                    enter = expandVertically(initialHeight = { 0 }),
                    exit = shrinkVertically(targetHeight = { 0 }),
                ) {
                    // Rendered only while checked or while the enter/exit animation runs.
                    expandedContent()
                }
            }
        }
    }
}


/**
 * Bordered button variant in which the whole row is the click target.
 */
@Composable
fun MvlCheckBoxButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    textStyle: TextStyle = tadaTextStyle.paragraph2.regular,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable (() -> Unit)? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The same shape feeds both the clip and the border, so the ripple is cut to the same 6dp
    // corners the border draws.
    val shape = RoundedCornerShape(6.dp)

    // Modifier order matters: clip comes before clickable, so the ripple stays inside the corners.
    // Padding comes after clickable, so the padded margin is still tappable. The border switches
    // to primaryDark only when checked.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(
                width = 1.dp,
                color = if (checked)
                    ColorPalette.primaryDark
                else
                    ColorPalette.gray300,
                shape = shape,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {
                    onCheckedChange(!checked)
                },
            )
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment,
    ) {
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // Taps on the box itself go to the Checkbox's own onCheckedChange. Taps elsewhere in
            // the row go through the row's clickable.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 12.dp)
                    .size(16.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = ColorPalette.primary,
                    uncheckedColor = ColorPalette.gray300,
                ),
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Styled by the textStyle parameter instead of fixed size values; it keeps the same
            // 8dp/10dp bottom-padding rule as the text variant of MvlCheckBox.
            Text(
                text = text,
                modifier = Modifier.padding(top = 10.dp, bottom = if (content == null || !checked) 8.dp else 10.dp),
                style = textStyle,
            )

            if (content != null) {
                // Expanded content animates in the same way as in MvlCheckBox and is visible only
                // while checked.
                AnimatedVisibility(
                    visible = checked,
                    enter = expandVertically(initialHeight = { 0 }),
                    exit = shrinkVertically(targetHeight = { 0 }),
                ) {
                    content()
                }
            }
        }
    }
}
