/*
 * Draws a three-step horizontal progress indicator for the registration certificate status, plus a
 * preview composable that renders it once per status. The indicator stacks two rows in a Box: a
 * back row of connector segments coloured by the status's displayIndex, and a front row of
 * icon-and-label columns. Icons come from progressIcons and labels from string resources. Both are
 * indexed by each ProgressStatusType entry's position, so their order must match the enum's
 * declaration order.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import theme.getMedium
import theme.getTadaTextStyle

/**
 * Stacks one indicator per status entry, 30dp apart, so every state can be compared in a single
 * preview.
 */
@Composable
fun PreviewAwaitingRequestProgressBar() {
    Column(
        verticalArrangement = Arrangement.spacedBy(30.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PlatformRegistrationState.ProgressStatusType.entries.forEach { progressStatus ->
            RegistrationCertificateProgressBar(
                progressStatus = progressStatus,
            )
        }
    }
}

@Composable
fun RegistrationCertificateProgressBar(
    modifier: Modifier = Modifier,
    progressStatus: PlatformRegistrationState.ProgressStatusType,
) {
    val solidTeal = ColorPalette.solidTeal
    val gray200 = ColorPalette.gray200
    val gray400 = ColorPalette.gray400

    // Label order must match the order of entries. labels[index] is read for each entry, so an
    // enum with more than three entries would fail with an index error.
    val labels = listOf(
        stringResource(id = R.string.main_home_awaiting_request),
        stringResource(id = R.string.main_home_under_review),
        stringResource(id = R.string.main_home_ready_for_download),
    )

    val types = PlatformRegistrationState.ProgressStatusType.entries

    val iconResource = progressIcons(progressStatus)

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The connector row sits behind the icons. Its 10dp offset (22 / 2 - 1) centres the
        // 2dp-high segments on the 22dp icons, whose middle is 11dp down.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp)
                .align(Alignment.TopCenter)
                .offset(y = (22 / 2 - 1).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Draws one segment between each pair of steps, so two for three entries. A segment
            // turns teal once displayIndex passes its index; for example, displayIndex 1 colours
            // segment 0 teal and segment 1 gray.
            repeat(types.size - 1) { interval ->
                Box(
                    Modifier
                        .weight(1f)
                        .height(2.dp)
                        .background(
                            if (progressStatus.displayIndex > interval) solidTeal
                            else gray200
                        )
                )
            }
        }

        // This row is drawn after the connector row, so the icons paint over the segment ends.
        // SpaceBetween pins the first and last steps to the edges.
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            types.forEachIndexed { index, type ->
                val isSelected = (progressStatus == type)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = iconResource[index],
                        contentDescription = "progress status icon",
                        modifier = Modifier.size(22.dp)
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = labels[index],
                        color = if (isSelected) solidTeal else gray400,
                        textAlign = TextAlign.Center,
                        style = getTadaTextStyle().label4.getMedium().copy(
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    )
                }
            }
        }
    }
}

@Composable
private fun progressIcons(
    status: PlatformRegistrationState.ProgressStatusType
): List<Painter> {
    // The when is exhaustive over the enum, so adding a status will not compile until it gets a
    // branch here. Each list marks the current step with a check, earlier steps as filled and
    // later steps as empty.
    return when (status) {
        PlatformRegistrationState.ProgressStatusType.AwaitingRequest -> listOf(
            painterResource(R.drawable.ic_circle_check),
            painterResource(R.drawable.ic_status_empty),
            painterResource(R.drawable.ic_status_empty),
        )
        PlatformRegistrationState.ProgressStatusType.UnderReview -> listOf(
            painterResource(R.drawable.ic_status_filled),
            painterResource(R.drawable.ic_circle_check),
            painterResource(R.drawable.ic_status_empty),
        )
        PlatformRegistrationState.ProgressStatusType.ReadyForDownload -> listOf(
            painterResource(R.drawable.ic_status_filled),
            painterResource(R.drawable.ic_status_filled),
            painterResource(R.drawable.ic_circle_check),
        )
    }
}
