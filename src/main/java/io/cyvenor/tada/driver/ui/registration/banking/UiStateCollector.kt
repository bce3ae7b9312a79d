/*
 * Maps each UI state to a Boolean, cancels stale mappings, and forwards only changed results to a
 * collector bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class UiStateCollector(private val activity: RegistrationDgBankingActivity) {

    suspend fun run() = activity.viewModel.uiState
        .mapLatest<BankingUiState, Boolean>(SgDriverTypeCheckLambda())
        .distinctUntilChanged()
        .collect(EditableToggleCollector(activity))

}
