package io.cyvenor.tada.driver.ui.registration.banking

/**
 * Maps the view model's UI state to whether the save button is enabled and passes it to the activity.
 */
internal suspend fun SaveButtonEnabledCollector(activity: RegistrationDgBankingActivity) {
    val uiStateFlow = activity.viewModel.uiState
    // Receives isSaveButtonEnabled() results, not states, until cancelled or upstream ends.
    ForwardingFlow(flow = uiStateFlow).collect(
        BankSaveEnabledCollector(activity)
    )
}
