package io.cyvenor.tada.driver.ui.driving

/**
 * `autoAcceptDisabledUiModel` collector.
 *
 * lifecycle-aware 구독은 [observeAutoAcceptDisabled] 참조.
 */
suspend fun DrivingActivity.collectAutoAcceptDisabled() {
    // Suspends until the flow completes or the calling coroutine is cancelled. Each call makes a
    // new collector bound to this activity.
    drivingViewModel.autoAcceptDisabledUiModel.collect(AutoAcceptDisabledUiCollector(context = this))
}
