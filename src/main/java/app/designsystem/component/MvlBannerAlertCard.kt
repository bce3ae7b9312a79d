/*
 * Draws an alert banner: a full-width rounded card with a tinted background, a bold title above
 * body text, and an optional icon on the left. MvlBannerAlertCard builds the card shell and passes
 * icon, title and body to the private CardContent, which lays them out in a padded row. The two
 * preview functions call the card with and without an icon, one for each layout branch.
 */
package app.designsystem.component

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
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * Icon is a drawable resource id, or null for a text-only banner. The caller's modifier is applied
 * before fillMaxWidth, so the card always spans the available width whatever modifier is passed.
 */
@Composable
fun MvlBannerAlertCard(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    title: String,
    body: String,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0x0DFF3F3F)
        ),
    ) {
        CardContent(icon, title, body)
    }
}

/**
 * Covers the icon branch, where the image and its 16.dp spacer come before the text column.
 */
@Composable
fun MvlBannerAlertCardIconPreView() {
    MvlBannerAlertCard(
        modifier = Modifier,
        icon = R.drawable.ic_alert_warning,
        title = "Not Eligible",
        body = "Aliqua id fugiat nostrud irure ex duis ea quis id quis ad et." +
                " Sunt qui esse pariatur duis deserunt mollit dolore cillum minim " +
                "tempor enim. Elit aute irure tempor cupidatat incididunt sint deserunt ut voluptate aute id deserunt nisi."
    )
}

/**
 * Covers the null-icon branch, where the text column starts right at the row's 16.dp padding.
 */
@Composable
fun MvlBannerAlertCardNoIconPreView() {
    MvlBannerAlertCard(
        modifier = Modifier,
        icon = null,
        title = "Not Eligible",
        body = "Aliqua id fugiat nostrud irure ex duis ea quis id quis ad et." +
                " Sunt qui esse pariatur duis deserunt mollit dolore cillum minim " +
                "tempor enim. Elit aute irure tempor cupidatat incididunt sint deserunt ut voluptate aute id deserunt nisi."
    )
}

@Composable
private fun CardContent(icon: Int?, title: String, body: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The spacer sits inside this check, so a missing icon leaves no empty 16.dp gap.
        if (icon != null) {
            Image(
                painterResource(icon),
                contentDescription = "alert icon",
                modifier = Modifier.align(
                    alignment = Alignment.CenterVertically
                )
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and body share the label3 style and the same line height converted from 16.dp.
            // They differ only in weight (bold vs regular) and color.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFFF3F3F),
                style = tadaTextStyle.label3.bold.copy(
                    lineHeight = 16.dp.toSp()
                ),
            )
            // Fixed 4.dp gap between title and body, kept even when the body string is empty.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = body,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF606264),
                style = tadaTextStyle.label3.regular.copy(
                    lineHeight = 16.dp.toSp()
                ),
            )
        }
    }
}
