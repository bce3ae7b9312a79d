/*
 * Shows a bottom sheet with a bold title, a regular body text and an OK button. It formats
 * state.restrictHour into an hour phrase, puts that phrase into both texts, and leaves through
 * onDismiss. The file-level opt-in lets the file use experimental Material3 APIs without warnings.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance2.AvailableWithdrawalBottomModalState
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TadaBottomSheet
import app.designsystem.component.TextSize
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle

/**
 * Explains the amount that becomes available for withdrawal after the cut-off hours of the
 * cash-out policy, with the same wording as the wallet's pending row. Swiping away and OK both
 * call onDismiss.
 */
@Composable
fun AvailableWithdrawalBottomSheet(
    visible: Boolean,
    state: AvailableWithdrawalBottomModalState,
    onDismiss: () -> Unit
) {
    // Visibility comes only from the caller's visible flag; this function keeps no state, so the
    // caller decides when the sheet shows.
    TadaBottomSheet(
        isVisible = visible,
        onDismiss = onDismiss,
        content = {
            // 0 and 1 use the singular string, as in the wallet's pending row.
            val cutoff = stringResource(
                if (state.restrictHour > 1) R.string.hours else R.string.hour,
                state.restrictHour
            )
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // The texts are inset 32dp at the sides and 40dp from the top, with 24dp between
                // them. The OK button below uses 16dp at the sides, so it spans wider than the
                // text block.
                Column(
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 40.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Example: with restrictHour 3, the hours string is formatted with 3, and that
                    // phrase fills the format argument of this title and of the body text below.
                    Text(
                        text = stringResource(R.string.users_rental_amount_future, cutoff),
                        color = ColorPalette.black,
                        style = getBold(tadaTextStyle.title1)
                    )
                    Text(
                        text = stringResource(R.string.available_next, cutoff),
                        color = ColorPalette.black,
                        style = getRegular(tadaTextStyle.label1)
                    )
                }
                // The padding puts 40dp above the button and 16dp below it, which ends the sheet's
                // content.
                MvlButton(
                    text = stringResource(R.string.BTN_OK),
                    size = TextSize.Large,
                    variant = ButtonVariant.Primary,
                    onClick = onDismiss,
                    modifier = Modifier.padding(top = 40.dp, bottom = 16.dp, end = 16.dp, start = 16.dp)
                )
            }
        }
    )
}
