/*
 * Holds every value the banking screen renders, each defaulting to empty, false or null until the
 * view model fills it.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import app.bank.display.BankNameCode
import app.models.Region

/**
 * bankName holds the chosen bank's code, and the spinner position is found by matching it against
 * BankNameCode.code in bankNameSpinnerList.
 */
data class BankingUiState(
    val regions: Region? = null,

    val titleText: String = "",

    val hasFile: Boolean = false,

    val bankAccountName: String = "",
    val bankAccountLabel: String = "",
    val bankAccountNameErrorMessage: String = "",
    val bankAccountNameEditDisabled: Boolean = false,

    val bankNameSpinnerList: List<BankNameCode> = emptyList(),
    val bankNameSpinnerEnabled: Boolean = false,
    val bankNameSpinnerVisible: Boolean = false,
    val bankName: String = "",

    val bankAccountNumber: String = "",
    val bankAccountNumberLabel: String = "",
    val bankAccountNumberEditDisabled: Boolean = false,

    val bankRoutingNumber: String = "",
    val bankRoutingNumberLabel: String = "",
    val bankRoutingNumberVisible: Boolean = false,

    val saveButtonVisibility: Boolean = false,
    val saveButtonText: String = "",

    val isSGDriverTypeToAppliesFormat: Boolean = false,
)
