/*
 * Shows a snackbar with a fixed string resource when the current location cannot be obtained. It
 * is used as FinishRideLocationAction's onFailure.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import app.bank.display.showSnackBar

internal class ShowLocationErrorAction(
    private val activity: DrivingDetailActivity,
) : () -> Unit {
    override fun invoke() {
        // string resource id
        activity.showSnackBar(2131887004)
    }
}
