/*
 * Adapts a FourDoorVehicleDetailsViewModel to a one-argument callback, so a selected
 * SearchViewState.CarInfoItem passed to invoke goes to onCarItemSelected.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import app.search.SearchViewState
import kotlin.jvm.internal.FunctionReference

internal class FourDoorCarItemSelectedRef(
    val receiver: FourDoorVehicleDetailsViewModel
) : FunctionReference(
    1,
    receiver,
    FourDoorVehicleDetailsViewModel::class.java,
    "onCarItemSelected",
    "onCarItemSelected(Lapp/search/SearchViewState\$CarInfoItem;)V",
    0
), (SearchViewState.CarInfoItem) -> Any? {
    /**
     * This single CarInfoItem parameter matches the arity 1 given above.
     */
    override fun invoke(p1: SearchViewState.CarInfoItem) {
        receiver.onCarItemSelected(p1)
    }
}
