/*
 * Turns a visible driving state that holds a ride into a pickup confirmation dialog drawn in the
 * activity's compose view, labelled and priced in the ride's currency. Confirming makes three
 * activity and view-model calls in a fixed order: apply the status, hide the dialog, then clear
 * the ride.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.compose.runtime.remember
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.safeGetAddress
import io.cyvenor.tada.driver.model.response.safeGetName
import io.cyvenor.tada.driver.ui.dialog.B2bConfirmDialog
import app.models.Currency
import theme.TadaDriverTheme
import app.ui.toPointString

/**
 * Shows the B2B confirm dialog in the activity's compose view.
 * Accepting applies the pickup status to the ride and hides the dialog.
 */
fun DrivingActivity.showB2bConfirmDialog(activity: DrivingActivity, uiState: DrivingState) {
    // On any other state, or on a visible state without a ride, this returns before setContent, so
    // the compose view keeps whatever it showed before.
    if (uiState !is DrivingState.Visible) return
    val ride = uiState.ride ?: return
    // A ride with no currency is labelled and formatted as SGD.
    val currency = ride.currency ?: Currency.SGD

    activity.binding.composeView.setContent {
        TadaDriverTheme {
            val visible = uiState.isVisible
            val pickUpLine1 = ride.pickUp.safeGetName()
            val pickUpLine2 = ride.pickUp.safeGetAddress()
            val estimatedLabel = currency.code
            val fareVisible = uiState.isFareAndDistanceVisible
            val fareText: String = activity.priceFormatter.applyCurrencyFormat(
                price = ride.orderPriceByRegion,
                currency = currency,
            )
            val distanceText = ride.estimatedDistanceKm.toPointString()
            val regionModel = ride.regionModel
            // onConfirm is remembered with activity and uiState as keys, so recompositions reuse
            // one lambda until either of them changes.
            B2bConfirmDialog(
                isVisible = visible,
                address = pickUpLine1,
                addressDetail = pickUpLine2,
                currency = estimatedLabel,
                showFare = fareVisible,
                fare = fareText,
                totalDistance = distanceText,
                configuration = regionModel,
                onConfirm = remember(activity, uiState) {
                    {
                        activity.applyRideStatus(status = RideStatus.PICKUP, ride = ride)
                        activity.drivingViewModel.hideB2bDialog(ride)
                        activity.drivingViewModel.clearB2bRide()
                    }
                },
            )
        }
    }
}
