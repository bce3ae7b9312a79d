package io.cyvenor.tada.driver.ui.registration.banking

/**
 * Maps the view model's UI state to the save button's visibility and passes it to the activity.
 */
internal suspend fun SaveButtonVisibilityCollector(activity: RegistrationDgBankingActivity) {
    val uiStateFlow = activity.viewModel.uiState
    // Suspends until the upstream flow ends or this coroutine is cancelled.
    SaveButtonVisibilityFlow(flow = uiStateFlow).collect(
        BankSaveVisibilityCollector(activity)
    )
}
