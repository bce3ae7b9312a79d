/*
 * Draws a full-screen bottom sheet that explains missions, and dragging the sheet is turned off.
 * The sheet has a fixed title, then a scrollable subtitle and body text, then an OK button.
 * Whether the sheet is shown depends only on the isVisible value passed in. The sheet's dismiss
 * and the OK button both call the same onDismissed callback, so the caller keeps control of the
 * shown state and hides the sheet by passing false. The file-level opt-in allows the experimental
 * Material3 APIs that this code uses.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package io.cyvenor.tada.driver.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badge.BadgeStyle2
import app.badge.TadaSolidButton
import app.designsystem.component.TadaBottomSheet
import io.cyvenor.tada.driver.R
import theme.NavigationBarSpacer
import theme.getBold
import theme.getRegular
import theme.tadaColor
import theme.tadaTextStyle

@Composable
fun MissionGuideDialog(
    isVisible: Boolean,
    onDismissed: () -> Unit,
) {
    TadaBottomSheet(
        isVisible = isVisible,
        isFullScreen = true,
        sheetDraggable = false,
        onDismiss = onDismissed
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The 40dp top gap and the 24dp gap below sit outside the scroll area, so the title
            // stays in place while the content scrolls.
            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = stringResource(id = R.string.mission_description_title),
                modifier = Modifier.padding(horizontal = 32.dp),
                style = tadaTextStyle.title1.getBold()
            )

            Spacer(modifier = Modifier.height(24.dp))

            // weight(1f) gives this column all the height left between the title and the button,
            // which keeps the button pinned at the bottom. verticalScroll lets long description
            // text scroll inside that space.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.mission_description_subtitle),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    style = tadaTextStyle.label1.getBold()
                        .copy(color = tadaColor.primaryStrong)
                )

                Spacer(modifier = Modifier.height(30.dp))

                Text(
                    text = stringResource(id = R.string.mission_description_text),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    style = tadaTextStyle.label1.getRegular()
                )

                // This gap is inside the scroll area, so it only shows up as space above the
                // button once the text is scrolled to its end.
                Spacer(modifier = Modifier.height(40.dp))
            }

            // OK reuses onDismissed, so pressing it does the same thing as dismissing the sheet.
            TadaSolidButton.Primary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.btn_ok),
                style = BadgeStyle2.DotStyle,
                onClick = onDismissed
            )

            // The 16dp gap below the button and the navigation bar spacer keep the button clear of
            // the screen's bottom edge.
            Spacer(modifier = Modifier.height(16.dp))

            NavigationBarSpacer()
        }
    }
}
