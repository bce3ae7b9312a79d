package io.cyvenor.tada.driver.ui.driving

import app.models.Currency
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.ShareRiderLocationDataModel
import io.cyvenor.tada.driver.model.response.CodStatus
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.PreFraudsCheckResponse
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.driver.api.Resource
import app.messageview.OnlineState
import ride.usecase.GetProxyPhoneUseCase
import io.cyvenor.tada.driver.ui.component.SwipeButton
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge

/**
 * The driving screen's view model is [RideStatusState]; the screen and its helpers know it by this
 * name.
 */
typealias DrivingViewModel = RideStatusState

/**
 * Loads the rider's proxy phone number, retrying when the request fails.
 *
 * If the result has [GetProxyPhoneUseCase.Result.showWarningDialog] == true or is an error,
 * the request is retried up to two times before giving up.
 */
internal class RiderPhoneLoader(
    private val viewModel: DrivingViewModel,
    private val ride: RideModel,
    private val isProxyCallRegion: Boolean,
) {
    suspend fun load() {
        // The indicator chosen here must match the one cleared after the last attempt. Both
        // branches test the same isProxyCallRegion.
        if (isProxyCallRegion) viewModel.isRefreshingChannel.emit(true) else viewModel.startLoading()
        requestProxy(viewModel, ride, isProxyCallRegion, retryCount = 0)
    }

    private suspend fun requestProxy(
        viewModel: DrivingViewModel,
        ride: RideModel,
        isProxyCallRegion: Boolean,
        retryCount: Int,
    ) {
        val result = viewModel.driverStateUseCase.invoke(GetProxyPhoneUseCase.Param(ride))

        // A success that asks for the warning dialog is retried like an error. Once retries run
        // out, it is still emitted as a success.
        val shouldRetry =
            (result is Resource.ResourceSuccess && result.dataModel.showWarningDialog) ||
                result is Resource.ResourceError

        // Retries recurse, so only the last attempt (after at most two retries, three calls in
        // all) reaches the code below. The loading flag is therefore cleared exactly once.
        if (shouldRetry && retryCount < 2) {
            requestProxy(viewModel, ride, isProxyCallRegion, retryCount + 1)
            return
        }

        if (isProxyCallRegion) viewModel.isRefreshingChannel.emit(false) else viewModel.endLoading()

        if (result is Resource.ResourceSuccess) {
            viewModel.rideChannel.emit(result.dataModel)
        } else if (result is Resource.ResourceError) {
            // On a final error the original ride is emitted on the shared events flow instead of a
            // proxy result.
            viewModel.rideEventsShared.emit(ride)
        }
    }
}

/**
 * Shows the pre-frauds warning by putting the fraud type, formatted price and location into the UI state.
 */
internal class FraudWarningUpdater(
    private val response: PreFraudsCheckResponse,
    private val viewModel: DrivingViewModel,
    private val point: LatLngPoint,
) {
    fun update() {
        // Without a fraud type the UI state is left unchanged and no price is formatted.
        val fraud = response.fraudType ?: return
        val price = viewModel.navigationHelper.applyPriceFormat(
            response.amount,
            Currency.fromName(response.currency),
        ).toString()

        viewModel.mainUiState.update {
            it.copy(
                isVisible = true,
                rideFraud = fraud,
                price = price,
                currentLocation = point,
            )
        }
    }
}

/**
 * Updates the auto-accept ride state when the server responds with a new online state.
 */
internal class AutoAcceptStateCollector(private val viewModel: DrivingViewModel) {
    suspend fun collect(result: Resource<OnlineState>) {
        // Loading and error results are ignored, so the last emitted state stays in place.
        if (result !is Resource.ResourceSuccess) return
        viewModel.notDisplayedState.emit(result.dataModel)
    }
}

// ─── Flow mapping helpers ───────────────────────────────────────────────────────
// These functions map the raw Firebase rental model flow to the single values
// observed for COD status, rider location, warning log and ride status.

internal fun Flow<FirebaseRentalModel>.mapCodStatus(): Flow<CodStatus?> =
    map { it.getCodStatusCode() }

internal fun Flow<FirebaseRentalModel>.mapRiderLocation(): Flow<ShareRiderLocationDataModel?> =
    map { it.getRiderShareLocation() }

internal fun Flow<FirebaseRentalModel>.mapWarningLogId(): Flow<String> =
    map { it.warningLogId }

internal fun Flow<FirebaseRentalModel>.mapRideStatus(): Flow<RideStatus> =
    map { it.getRideStatus() }
