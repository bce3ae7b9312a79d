/*
 * Puts the top-up content inside a bottom sheet shown while uiState.isVisible is true, and shows
 * the state's toast message next to it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui.balance.bullet

import androidx.compose.runtime.Composable
import app.designsystem.component.MvlToastMessage
import app.designsystem.component.TadaBottomSheet
import io.cyvenor.tada.driver.ui.wallet.TopUpTadaBalanceUiState

@Composable
fun TopUpTadaBalanceScreen(
    uiState: TopUpTadaBalanceUiState,
    onCopyButtonClicked: (String) -> Unit,
    onCloseButtonClicked: () -> Unit,
    onToastMessageConsumed: () -> Unit,
) {
    // Both the sheet's onDismiss and the close button call onCloseButtonClicked, so the caller
    // handles the two the same way.
    TadaBottomSheet(
        isVisible = uiState.isVisible,
        sheetCancelable = true,
        dismissOnTouchOutside = false,
        onDismiss = onCloseButtonClicked,
    ) {
        TopUpTadaBalanceContent(
            uiState = uiState,
            onCopyButtonClicked = onCopyButtonClicked,
            onCloseButtonClicked = onCloseButtonClicked,
        )
    }

    // Placed outside the sheet, so the toast does not depend on isVisible.
    MvlToastMessage(
        message = uiState.toastMessage,
        onDismiss = onToastMessageConsumed,
    )
}
