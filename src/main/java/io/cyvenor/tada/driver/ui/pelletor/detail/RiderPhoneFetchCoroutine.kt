/*
 * Fetches a proxy phone number for a ride with up to two retries, keeping a loading state shown
 * throughout; the region flag picks between a dedicated indicator flow and the view model's
 * general loading calls.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import app.driver.api.Resource

import io.cyvenor.tada.driver.model.response.RideModel

import ride.usecase.GetProxyPhoneUseCase

internal class RiderPhoneFetchCoroutine(
    private val isProxyCallRegion: Boolean,
    private val viewModel: PelleTorDetailViewModel,
    private val ride: RideModel
) {

    suspend operator fun invoke() {
        if (isProxyCallRegion) {
            viewModel.showProxyPhoneLoadingIndicatorFlow.emit(true)
        } else {
            viewModel.startLoading()
        }
        requestProxy(viewModel, ride, isProxyCallRegion)
    }

    private suspend fun requestProxy(
        viewModel: PelleTorDetailViewModel,
        ride: RideModel,
        isProxyCallRegion: Boolean,
        retryCount: Int = 0
    ) {
        val resource = viewModel.getProxyPhoneUseCase(GetProxyPhoneUseCase.Params(ride))
        // Retry up to two more times when a warning is flagged or the request failed
        if (resource is Resource.Success<*> && (resource.dataModel as GetProxyPhoneUseCase.Result).showWarningDialog || resource is Resource.Error) {
            // Calls run with retryCount 0, 1 and 2, so at most three; the last result is used even
            // if it still flags a warning.
            if (retryCount < 2) {
                requestProxy(viewModel, ride, isProxyCallRegion, retryCount + 1)
                // Returning here leaves stopping the loading and handling the result to the
                // innermost call.
                return
            }
        }
        if (isProxyCallRegion) {
            viewModel.showProxyPhoneLoadingIndicatorFlow.emit(false)
        } else {
            viewModel.endLoading()
        }

        // Any result other than Success or Error only stops loading.
        if (resource is Resource.Success) {
            viewModel.proxyPhoneResponseFlow.emit(resource.dataModel)
        } else if (resource is Resource.Error) {
            viewModel.goToHistoryDetailFlow.emit(ride)
        }
    }

}
