/*
 * Renders the ongoing-ride receipt in Compose from the ui state given at construction.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import driver.ui.receipt.OngoingDetailReceiptView
import driver.ui.receipt.OngoingDetailUiState

internal class ReceiptComposable(
        private val state: OngoingDetailUiState) {
    @Composable
    operator fun invoke() {
        // The remembered state starts as a default instance but is overwritten with the
        // constructor's state on every composition before it is read, so the view shows the passed
        // state.
        val receipt = remember { mutableStateOf(OngoingDetailUiState()) }
        writeReceipt(receipt, state)
        OngoingDetailReceiptView(readReceipt(receipt))
    }

    private fun readReceipt(receipt: MutableState<OngoingDetailUiState>) = receipt.value

    private fun writeReceipt(
            receipt: MutableState<OngoingDetailUiState>,
            value: OngoingDetailUiState
    ) {
        receipt.value = value
    }
}
