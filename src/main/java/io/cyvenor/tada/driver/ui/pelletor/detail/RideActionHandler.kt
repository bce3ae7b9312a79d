package io.cyvenor.tada.driver.ui.pelletor.detail

import android.content.Intent
import io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity
import io.cyvenor.tada.driver.ui.pelletor.RideTab

internal fun PelleTorDetailActivity.rideActionHandler(
    event: PelleTorDetailViewModel.ReservationAcceptEvent
) {
    when (event) {
        PelleTorDetailViewModel.ReservationAcceptEvent.MainList -> {
            startActivity(
                PelleTorActivity.createIntent(
                    this,
                    RideTab.SCHEDULED.position
                ).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing PelleTorActivity,
                    // removing activities above it, this one included, and delivers the intent to
                    // onNewIntent instead of stacking a new copy.
                    flags =
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            )
        }
        PelleTorDetailViewModel.ReservationAcceptEvent.Finish -> finish()
    }
}
