/*
 * Draws a full-width alert banner. It is a rounded card with a faint red background that holds an
 * optional icon beside a red bold title and a grey body text. MvlBannerAlertCard sets the card's
 * shape, colors and width, then hands icon, title and body to CardContent, which lays them out in
 * a padded row. The two previews render the card with and without an icon, covering both branches
 * of the layout.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import theme.getBold
import theme.getRegular
import theme.getTadaTextStyle
import app.compose.util.toSp

@Composable
fun MvlBannerAlertCard(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    title: String,
    body: String,
) {
    // Color(0x0DFF3F3F) is ARGB: an alpha of 0x0D (13 of 255, about 5%) over the same red the
    // title uses at full opacity, which gives a pale tint behind the text.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = {}
            ),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0x0DFF3F3F)
        ),
        content = {
            CardContent(icon, title, body)
        }
    )
}

@Composable
private fun CardContent(
    @DrawableRes icon: Int?,
    title: String,
    body: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // With a null icon, neither the image nor its 16dp spacer is emitted, so the text column
        // starts right at the row's 16dp padding.
        icon?.let {
            // The row aligns its children to the top, but the icon overrides this and centers
            // vertically against the text column, whose height grows with the number of body
            // lines.
            Image(
                painter = painterResource(it),
                contentDescription = "alert icon",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start         // Align texts from the start
        ) {
            // Title
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFFF3F3F),
                style = getTadaTextStyle().label3.getBold().copy(lineHeight = 16.dp.toSp())
            )

            // Title and body share the label3 style and the same fixed line height. They differ
            // only in weight and color, so this spacer alone sets the gap between them.
            Spacer(modifier = Modifier.height(4.dp))

            // Body text
            Text(
                text = body,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF606264),
                style = getTadaTextStyle().label3.getRegular().copy(lineHeight = 16.dp.toSp())
            )
        }
    }
}


@Preview
@Composable
fun MvlBannerAlertCardIconPreView() {
    // Passes a drawable so CardContent takes the icon branch; the next preview omits it to show
    // the text-only layout.
    MvlBannerAlertCard(
        title = "Not Eligible",
        body = "Aliqua id fugiat nostrud irure ex duis ea quis id quis ad et. Sunt qui esse pariatur duis deserunt mollit dolore cillum minim tempor enim. Elit aute irure tempor cupidatat incididunt sint deserunt ut voluptate aute id deserunt nisi.",
        icon = R.drawable.vector
    )
}


@Preview
@Composable
fun MvlBannerAlertCardNoIconPreView() {
    MvlBannerAlertCard(
        title = "Not Eligible",
        body = "Aliqua id fugiat nostrud irure ex duis ea quis id quis ad et. Sunt qui esse pariatur duis deserunt mollit dolore cillum minim tempor enim. Elit aute irure tempor cupidatat incididunt sint deserunt ut voluptate aute id deserunt nisi.",
    )
}
