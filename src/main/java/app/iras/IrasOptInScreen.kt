/*
 * Renders a white card with a bold title and tooltip button, a description paragraph, and a
 * rounded, tinted bar that holds an opt-out call-to-action text with a chevron icon. The
 * composable keeps no state of its own. Taps leave it only through the two lambdas passed in: the
 * tooltip button gets onTooltipButtonClick unchanged and the chevron icon gets
 * onChevronButtonClick. A preview entry point draws the same layout with empty handlers.
 */
package app.iras

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.balance.TooltipButton
import app.theme.ColorPalette
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * The caller owns every behaviour, and only two spots react to taps: the tooltip button and the
 * chevron icon. The title, the description and the rest of the tinted bar ignore touches.
 */
@Composable
fun IrasOptInLayout(
    onTooltipButtonClick: () -> Unit,
    onChevronButtonClick: () -> Unit
) {
    // The background is set before the padding, so the white fill also covers the 20dp inset on
    // every side.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top alignment keeps the tooltip button level with the first line of the title if the
        // title wraps.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.home_iras_opt_in_title),
                color = ColorPalette.black,
                style = tadaTextStyle.label1.bold
            )

            // This 3dp gap is the only space between the title and the tooltip button.
            Spacer(modifier = Modifier.width(3.dp))
            // An empty Modifier is passed, so the button's size and look come from TooltipButton
            // itself.
            TooltipButton(
                modifier = Modifier,
                color = ColorPalette.gray400,
                onClick = onTooltipButtonClick
            )
        }

        // The 10dp gap here and the 12dp gap below set the vertical rhythm between the title row,
        // the description and the bar.
        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = stringResource(R.string.home_iras_opt_in_description),
            color = ColorPalette.black,
            style = tadaTextStyle.paragraph3.regular
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The background with its 6dp rounded shape comes before the padding, so the tint fills
        // the inset area. The end inset is only 6dp, against 14dp at the start, which leaves room
        // for the 24dp chevron near the edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(R.color.primaryLighterBlue), shape = RoundedCornerShape(6.dp))
                .padding(start = 14.dp, top = 12.dp, end = 6.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width the chevron does not use, so long text wraps
            // instead of pushing the icon out of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.home_iras_opt_in_optout_cta),
                color = ColorPalette.primaryDarker,
                style = tadaTextStyle.paragraph3.regular
            )

            // Only this 24dp icon is clickable, not the whole tinted bar. remember keeps one
            // interaction source across recompositions, and the unbounded ripple may draw past the
            // icon's bounds.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "chevron icon",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = { onChevronButtonClick() }
                    ),
                colorFilter = ColorFilter.tint(ColorPalette.primaryDarker)
            )
        }
    }
}

/**
 * Both handlers are empty, so taps in the preview do nothing.
 */
@Preview
@Composable
fun IrasOptInLayoutPreview() {
    IrasOptInLayout(
        onTooltipButtonClick = { },
        onChevronButtonClick = { }
    )
}
