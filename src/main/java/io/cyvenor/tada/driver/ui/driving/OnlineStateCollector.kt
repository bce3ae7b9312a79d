/*
 * Routes the view model's online-state flows into their collectors, and each function suspends
 * while collecting.
 */
package io.cyvenor.tada.driver.ui.driving

/**
 * `updateOnlineState` collector 등록. lifecycle-aware 구독은
 * [observeOnlineState] 참조.
 */
suspend fun DrivingActivity.collectOnlineState() {
    drivingViewModel.updateOnlineState.collect(UpdateOnlineStateCollector(this))
}

/**
 * A suspend function rather than a class, it collects onlineStateFlow with a toggle collector.
 */
suspend fun OnlineStateCollector(activity: DrivingActivity) {
    activity.drivingViewModel.onlineStateFlow.collect(OnlineToggleCollector(activity))
}
