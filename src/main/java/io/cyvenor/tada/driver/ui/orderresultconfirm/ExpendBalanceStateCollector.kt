package io.cyvenor.tada.driver.ui.orderresultconfirm

/**
 * Collects the view model's expand balance layout state and forwards it to [ExpandStateEmitter].
 */
class ExpendBalanceStateCollector(
    private val activity: OrderResultConfirmActivity
) {

    suspend fun run() {
        // Suspends while the flow keeps emitting, until it completes or is cancelled.
        activity.viewModel.getExpendBalanceLayoutUiState().collect(ExpandStateEmitter(activity))
    }
}
