/*
 * Lays out a screen body as one top-aligned, start-aligned column. It shows a bold title, an
 * optional alert banner, a progress bar driven by progressStatusType, and a bulleted list of three
 * fixed strings. The caller supplies message and status, and nothing here holds state, so passing
 * new values on recomposition redraws the column. All fixed texts come from string resources
 * looked up by numeric id.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.designsystem.component.MvlBannerAlertCard
import theme.getBold
import theme.getMedium
import theme.getTadaTextStyle

@Composable
fun PlatformRegistrationCertificateContent(
    modifier: Modifier = Modifier,
    message: String?,
    progressStatusType: PlatformRegistrationState.ProgressStatusType,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 4dp gap sits above the title, while the other section gaps are 24dp.
        Spacer(modifier = Modifier.height(4.dp))
        // The title starts from the bold title1 style, then copy forces ExtraBold, replacing
        // whatever weight getBold set.
        Text(
            text = stringResource(2131887713),
            style = getTadaTextStyle().title1.getBold().copy(fontWeight = FontWeight.ExtraBold),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = ColorPalette.black,
        )

        Spacer(modifier = Modifier.height(24.dp))
        // A null message skips only the banner. Both 24dp spacers around it still render, leaving
        // 48dp between the title and the progress bar.
        if (message != null) {
            // The banner uses 16dp padding on all sides, so its edges sit 8dp further out than the
            // 24dp-inset title.
            MvlBannerAlertCard(
                modifier = Modifier.padding(16.dp),
                title = stringResource(2131887551),
                body = message
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        RegistrationCertificateProgressBar(
            modifier = Modifier.padding(horizontal = 24.dp),
            progressStatus = progressStatusType
        )

        Spacer(modifier = Modifier.height(24.dp))
        // This extra start inset stacks on the 24dp horizontal padding, so the bullets begin 34dp
        // from the left edge.
        val paddingStart = 10.dp
        val items = listOf(
            stringResource(2131886790),
            stringResource(2131886791),
            stringResource(2131886792),
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(start = paddingStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every item except the last gets 12dp of bottom padding, so gaps fall only between
            // bullets. With three items, indices 0 and 1 are padded and index 2 is not.
            items.forEachIndexed { index, item ->
                val itemModifier = if (items.lastIndex == index) {
                    Modifier
                } else {
                    Modifier.padding(bottom = 12.dp)
                }

                Text(
                    text = buildAnnotatedString {
                        // The span weight W400 applies to the bullet and its text, taking
                        // precedence over whatever weight getMedium puts on paragraph2.
                        withStyle(SpanStyle(fontWeight = FontWeight.W400)) {
                            append("• $item")
                        }
                    },
                    modifier = itemModifier,
                    style = getTadaTextStyle().paragraph2.getMedium(),
                    color = ColorPalette.black,
                )
            }
        }
    }
}
