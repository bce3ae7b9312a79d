/*
 * Passes each auto-accept UI state from the view model to one AutoDispatchCollector made for this
 * activity.
 */
package io.cyvenor.tada.driver.ui.driving

suspend fun DrivingActivity.autoAcceptCollector(): Unit =
    drivingViewModel.autoAcceptUiStateFlow.collect(AutoDispatchCollector(activity = this))
