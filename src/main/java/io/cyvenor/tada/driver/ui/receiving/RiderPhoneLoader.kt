/*
 * Fetches a ride's proxy phone in up to three attempts under one loading indicator,
 * proxyPhoneLoadingFlow for Singapore and startLoading/endLoading elsewhere, then emits the
 * response or the ride for an error popup.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel
import ride.usecase.GetProxyPhoneUseCase

suspend fun ReceivingActViewModel.loadRiderPhone(ride: RideModel) {
    if (RegionConfiguration.fromCode(ride.region) == RegionConfiguration.SINGAPORE) {
        proxyPhoneLoadingFlow.emit(true)
    } else {
        startLoading()
    }
    requestProxy(ride)
}

private suspend fun ReceivingActViewModel.requestProxy(ride: RideModel, retryCount: Int = 0) {
    val result = getProxyPhoneUseCase(GetProxyPhoneUseCase.Param(ride))
    // A warning or an error is retried up to two more times before it is reported.
    if (
        (result is Resource.ResourceSuccess && result.dataModel.showWarningDialog) ||
        result is Resource.ResourceError
    ) {
        if (retryCount < 2) {
            // The nested call ends loading and emits, so returning here keeps both from happening
            // twice.
            requestProxy(ride, retryCount + 1)
            return
        }
    }
    if (RegionConfiguration.fromCode(ride.region) == RegionConfiguration.SINGAPORE) {
        proxyPhoneLoadingFlow.emit(false)
    } else {
        endLoading()
    }
    // A warning still present after the last retry is emitted as a normal response.
    when (result) {
        is Resource.ResourceSuccess -> proxyPhoneResponseFlow.emit(result.dataModel)
        is Resource.ResourceError -> proxyPhoneErrorPopupFlow.emit(ride)
        else -> Unit
    }
}
