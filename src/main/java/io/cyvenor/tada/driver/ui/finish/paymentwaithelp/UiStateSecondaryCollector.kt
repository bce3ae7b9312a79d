/*
 * Maps each UI state to button text and passes the text to CollectButtonTextEmitter.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import kotlinx.coroutines.flow.mapLatest

/**
 * Observes the collect button text of [PaymentWaitHelpViewModel.uiState].
 */
class UiStateSecondaryCollector(
    private val activity: PaymentWaitHelpActivity
) {
    /**
     * mapLatest drops an unfinished load when a newer state arrives.
     */
    suspend operator fun invoke() {
        activity.viewModel.uiState
            .mapLatest { CollectBtnTextLoader().load(it) }
            .collect(CollectButtonTextEmitter(activity))
    }
}
