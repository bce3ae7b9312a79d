/*
 * Feeds each codStatusFlow value from the view model into CodStatusCollector(activity).
 */
package io.cyvenor.tada.driver.ui.driving

/** codStatusFlow를 CodStatusCollector로 수집하는 collector */
suspend fun CodStatusFlowCollector(activity: DrivingActivity) {
    activity.drivingViewModel.codStatusFlow.collect(CodStatusCollector(activity))
}
