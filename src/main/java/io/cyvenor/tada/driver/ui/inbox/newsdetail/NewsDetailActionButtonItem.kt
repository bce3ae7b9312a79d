/*
 * Draws a full-width tappable row with a label and a right arrow, and reports newsId, link and
 * identifier through onClick when tapped. A single interaction source is shared by the click
 * handler and the press-state reader, so the row's background colour changes while it is held down
 * and no ripple is drawn. The two previews show the row with short text and with text long enough
 * to wrap.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import app.theme.ColorPalette
import theme.bold
import theme.tadaTextStyle

@Composable
fun NewsDetailActionButtonItem(
    newsId: String,
    text: String,
    link: String,
    identifier: String,
    onClick: (String, String, String) -> Unit
) {
    // This is remembered so the same source lasts across recompositions. The clickable below feeds
    // press events into it, and the next line reads them back.
    val source = remember { MutableInteractionSource() }
    // This is true while a press is in progress. Reading pressed.value inside background
    // recomposes the row, which swaps the colour resource on press and release.
    val pressed = source.collectIsPressedAsState()

    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Background comes before clickable and the inner padding, so the coloured rounded area
        // and the tap target both include the 16/18 dp padding. The Box's outer 24/8 dp padding
        // stays outside and does not respond to taps.
        Row (
            modifier = Modifier
                .background(
                    // pressed / normal background colour resources
                    colorResource(if (pressed.value) 2131099899 else 2131099898),
                    RoundedCornerShape(6.dp)
                )
                .clickable(
                    interactionSource = source,
                    indication = null,
                    role = Role.Button
                ) {
                    // The arguments are passed in the order newsId, link, identifier. Callers must
                    // destructure the lambda in that same order.
                    onClick(newsId, link, identifier)
                }
                .padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives the text whatever width is left after the arrow. Long labels then
            // wrap instead of pushing the arrow out of the row.
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(weight = 1f),
                color = ColorPalette.black,
                style = tadaTextStyle.label2.bold
            )

            Image(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "Arrow"
            )
        }
    }
}

@Preview
@Composable
fun NewsDetailActionButtonItemPreview() {
    NewsDetailActionButtonItem(
        newsId = "",
        text = "URL1",
        link = "",
        identifier = "",
        onClick = { newsId, link, identifier -> },
    )
}

@Preview
@Composable
fun NewsDetailActionButtonItemLongTextPreview() {
    // The repeated label checks wrapping against the fixed-size arrow.
    NewsDetailActionButtonItem(
        newsId = "",
        text = "URL1 URL1 URL1 URL1 URL1 URL1 URL1 URL1 URL1 URL1 ",
        link = "",
        identifier = "",
        onClick = { newsId, link, identifier -> },
    )
}
