package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.registration.taxidetail.component.searchresultview.CarSearchResultViewState
import kotlin.jvm.internal.FunctionReference

/**
 * Arity 1 matches the single CarInfoItem parameter, and the signature must name the nested class
 * with '$' as the JVM does.
 */
private class FourDoorCarItemSelectedRef(
    val receiver: VehicleDetailsViewModel
) : FunctionReference(
    1,
    receiver,
    VehicleDetailsViewModel::class.java,
    "onCarItemSelected",
    "onCarItemSelected(Lio/cyvenor/tada/driver/ui/registration/taxidetail/component/searchresultview/CarSearchResultViewState\$CarInfoItem;)V",
    0
), (CarSearchResultViewState.CarInfoItem) -> Unit {
    override fun invoke(p1: CarSearchResultViewState.CarInfoItem) {
        receiver.onCarItemSelected(p1)
    }
}
