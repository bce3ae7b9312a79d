/*
 * Shows a bottom sheet with a bold title, a larger body text and a single OK button. The public
 * composable passes visibility and the dismiss callback to TadaBottomSheet, and fills it with the
 * private content composable. Visibility is set only by isVisible here, so the caller's onDismiss
 * has to change that flag for the sheet to go away. The same onDismiss runs both when the sheet
 * itself is dismissed and when OK is tapped.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.dialog

import androidx.compose.material3.Text
import app.compose.util.toSp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TadaBottomSheet
import app.designsystem.component.TextSize
import app.theme.ColorPalette
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle

@Composable
fun UnderReviewBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    TadaBottomSheet(
        isVisible = isVisible,
        onDismiss = onDismiss,
        content = {
            UnderReviewBottomSheetContent(onDismiss = onDismiss)
        }
    )
}

@Composable
private fun UnderReviewBottomSheetContent(
    onDismiss: () -> Unit
) {
    // The outer column centres its children horizontally, so the OK button is centred while the
    // inner text column keeps its own start alignment.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
    ) {
        // The texts are inset 32dp on each side and 40dp from the top, with 24dp between the title
        // and the body.
        Column(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 40.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.PR_BANKING_001_02),
                color = ColorPalette.black,
                style = getBold(tadaTextStyle.title1)
            )
            // The body style starts from label1 but overrides the size to 18 and the line height
            // to 28, both given in dp and turned into sp by toSp, so they do not take label1's own
            // values.
            Text(
                text = stringResource(2131886802),
                color = ColorPalette.black,
                style = getRegular(tadaTextStyle.label1).copy(
                    fontSize = 18.dp.toSp(),
                    fontWeight = FontWeight.W400,
                    lineHeight = 28.dp.toSp()
                )
            )
        }
        // OK reuses onDismiss, so tapping it has the same effect as dismissing the sheet.
        MvlButton(
            text = stringResource(R.string.BTN_OK),
            size = TextSize.Large,
            variant = ButtonVariant.Primary,
            onClick = onDismiss,
            modifier = Modifier
                .padding(
                    top = 40.dp,
                    bottom = 16.dp,
                    end = 16.dp,
                    start = 16.dp
                )
        )
    }
}
