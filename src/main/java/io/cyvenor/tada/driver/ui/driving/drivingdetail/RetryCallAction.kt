/*
 * Retry callback that asks the view model again for the rider phone of the result's retryRide.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import ride.usecase.GetProxyPhoneUseCase

class RetryCallAction(
    private val activity: DrivingDetailActivity,
    private val proxy: GetProxyPhoneUseCase.Result
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.getRiderPhone(proxy.retryRide)
    }
}
