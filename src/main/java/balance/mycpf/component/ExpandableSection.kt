/*
 * Draws a collapsible row with a title, an amount with its currency (or a fixed label when
 * highlighted) and a triangle toggle. Tapping the triangle flips local expanded state. That state
 * drives both the icon's rotation animation and the animated reveal of content supplied by the
 * caller. The divider under the row shows only while collapsed, so expanded content runs straight
 * on from its header. Two previews render the plain and highlighted variants, each under two
 * preview configurations.
 */
package balance.mycpf.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.R
import app.models.Currency
import app.theme.ColorPalette
import app.compose.util.toSp
import app.balance.FareText
import theme.getTadaTextStyle
import theme.medium
import theme.bold

@Composable
fun ExpandableContributionSection(
    title: String,
    amount: String,
    color: Color,
    currency: Currency,
    highlighted: Boolean = false,
    showDivider: Boolean = true,
    expandableContent: @Composable () -> Unit
) {
    // The state lives inside the composable through remember. Every section therefore starts
    // collapsed, loses its expansion if it leaves composition, and cannot be set or observed by
    // callers.
    var isExpanded by remember { mutableStateOf(false) }

    // Animates between 0 and 180 degrees over 300 ms, so the down triangle ends upside down when
    // expanded. Toggling mid-animation retargets from the current angle.
    val rotationAngle by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(durationMillis = 300), label = "rotationAngle"
    )
    // Remembered so the ripple's interaction source survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The weight of 1f gives the title all leftover width, pushing amount and icon to the
            // end. A long title wraps instead of squeezing them out.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = ColorPalette.gray600,
                style = getTadaTextStyle().label3.medium.copy(
                    fontWeight = FontWeight.W500,
                    fontSize = 14.dp.toSp(),
                    lineHeight = 20.dp.toSp()
                )
            )
            // Keeps at least 35 dp between the title and whatever sits on the right.
            Spacer(modifier = Modifier.width(35.dp))
            // Highlighted sections show a fixed label instead of the amount
            if (highlighted) {
                Text(
                    text = stringResource(id = R.string.cpf_withdrawable),
                    color = color,
                    style = getTadaTextStyle().label2.bold.copy(
                        fontSize = 16.dp.toSp(),
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.dp.toSp()
                    ),
                )
            } else {
                // The amount string is passed through unchanged here, with no parsing or
                // formatting. The currency gets the same style and colour so both read as one
                // value.
                FareText(
                    amount = amount,
                    amountTextStyle = getTadaTextStyle().label2.bold.copy(
                        fontSize = 16.dp.toSp(),
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.dp.toSp()
                    ),
                    amountColor = color,
                    currency = currency,
                    currencyTextStyle = getTadaTextStyle().label2.bold.copy(
                        fontSize = 16.dp.toSp(),
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.dp.toSp()
                    ),
                    currencyColor = color
                )

            }
            Spacer(modifier = Modifier.width(4.dp))
            // Only this 14 dp icon is clickable, not the whole row. The 10 dp ripple radius keeps
            // the touch feedback close to the icon.
            Icon(
                painter = painterResource(id = R.drawable.triangle_down),
                contentDescription = if (isExpanded) "Collapse" else "Expand",
                modifier = Modifier
                    .size(14.dp)
                    .rotate(rotationAngle)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(radius = 10.dp),
                        onClick = { isExpanded = !isExpanded }
                    ),
                tint = ColorPalette.gray600
            )
        }

        // With showDivider true, collapsed gives a 16 dp gap plus a divider, and expanded hides
        // both. With showDivider false, no divider appears in either state.
        if (!isExpanded && showDivider) {
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(
                thickness = 1.dp,
                color = ColorPalette.gray300
            )
        }

        // Inside a Column this uses the column variant of AnimatedVisibility, which by default
        // fades and expands vertically on show and reverses on hide.
        AnimatedVisibility(visible = isExpanded) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top gap sits inside the animated block, so it appears and disappears
                // together with the content.
                Spacer(modifier = Modifier.height(16.dp))
                expandableContent()
            }
        }
    }
}

@Preview(name = "prev-ea", showBackground = true)
@Preview(name = "prev-en", showBackground = true, locale = "en")
@Composable
fun ExpandableContributionSectionPreview() {
    // Normal variant: the amount is shown, and since the section starts collapsed with showDivider
    // defaulting to true, the divider is visible.
    ExpandableContributionSection(
        title = stringResource(id = R.string.cpf_employee_contribution),
        amount = "43.00",
        color = ColorPalette.primaryDarker,
        currency = Currency.SGD,
        highlighted = false,
        expandableContent = {}
    )
}

@Preview(name = "prev-ea", showBackground = true)
@Preview(name = "prev-en", showBackground = true, locale = "en")
@Composable
fun ExpandableContributionSectionNAPreview() {
    // Because highlighted is true, the "0.0" amount is never drawn; the withdrawable label takes
    // its place.
    ExpandableContributionSection(
        title = stringResource(id = R.string.cpf_employee_contribution),
        amount = "0.0",
        color = ColorPalette.primaryDarker,
        currency = Currency.SGD,
        highlighted = true,
        expandableContent = {}
    )
}
