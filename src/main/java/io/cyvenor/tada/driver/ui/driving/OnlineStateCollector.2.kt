package io.cyvenor.tada.driver.ui.driving

suspend fun OnlineStateCollector(activity: DrivingActivity) {
    // Returns only if the flow completes; cancel the calling coroutine to stop collecting.
    activity.drivingViewModel.onlineStateFlow.collect(onlineStateCollector(activity))
}
