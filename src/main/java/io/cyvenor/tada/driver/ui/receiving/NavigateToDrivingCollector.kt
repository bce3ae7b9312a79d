/*
 * Routes every navigate-to-driving signal to DrivingNavigator, suspending while the flow is
 * collected.
 */
package io.cyvenor.tada.driver.ui.receiving

suspend fun NavigateToDrivingCollector(activity: ReceivingActivity) {
    activity.rideViewModel.navigateToDriving.collect(DrivingNavigator(activity))
}
