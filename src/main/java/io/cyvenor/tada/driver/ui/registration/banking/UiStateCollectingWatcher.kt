/*
 * Feeds the view model's ui state through BankNameListFlow into a BankNamesObserver bound to the
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.banking

class UiStateCollectingWatcher(private val activity: RegistrationDgBankingActivity) {

    suspend fun collectUiState() {
        activity.viewModel.uiState.let { baseFlow ->
            BankNameListFlow(baseFlow).collect(BankNamesObserver(activity))
        }
    }
}
