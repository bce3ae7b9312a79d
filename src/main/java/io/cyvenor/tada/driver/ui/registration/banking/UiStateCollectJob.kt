/*
 * Feeds every spinner selection position from the view model's uiState to
 * BankNameSpinnerCollector, without dropping repeated values.
 */
package io.cyvenor.tada.driver.ui.registration.banking

class UiStateCollectJob(
    private val activity: RegistrationDgBankingActivity,
) {
    suspend fun run() {
        BankNameSelectionFlow(activity.viewModel.uiState)
            .collect(BankNameSpinnerCollector(activity))
    }
}
