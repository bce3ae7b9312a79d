/*
 * Derives values the banking screen reads from BankingUiState: the spinner position for the stored
 * bank code, whether saving is allowed, and the spinner fields grouped as one model.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import app.bank.display.BankNameCode
import app.models.Region
import kotlin.math.max

/**
 * indexOfFirst returns -1 when no code matches or the list is empty, and max clamps that to 0, so
 * a bankName of "" selects position 0.
 */
val BankingUiState.bankNameSpinnerSelectionPosition: Int
    get() {
        val position = bankNameSpinnerList.indexOfFirst { it.code == bankName }
        return max(position, 0)
    }

/**
 * Colorado needs a routing number but neither a bank name nor a file, while other regions need
 * both of those instead. Number lengths must exceed 4, so "1234" fails and "12345" passes.
 */
fun BankingUiState.isSaveButtonEnabled(): Boolean {
    return if (regions == Region.COLORADO) {
        bankAccountName.isNotBlank() &&
                bankAccountNameErrorMessage.isBlank() &&
                bankRoutingNumber.length > 4 &&
                bankAccountNumber.length > 4
    } else {
        bankAccountName.isNotBlank() &&
                bankName.isNotBlank() &&
                bankAccountNumber.length > 4 &&
                hasFile &&
                bankAccountNameErrorMessage.isBlank()
    }
}

/**
 * The bank name spinner's fields of the state as one model, under the names the screen reads.
 */
data class BankNameSpinnerUiModel(
    val enabled: Boolean,
    val bankCodeList: List<BankNameCode>,
    val isVisible: Boolean,
)

/**
 * A new model is built on each read, and as a data class it compares by value.
 */
val BankingUiState.bankNameSpinner: BankNameSpinnerUiModel
    get() = BankNameSpinnerUiModel(bankNameSpinnerEnabled, bankNameSpinnerList, bankNameSpinnerVisible)
