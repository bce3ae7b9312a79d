package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registration.taxidetail.component.searchresultview.CarSearchResultViewState

/**
 * Arity 1 and the JVM signature, with CarInfoItem written as a nested class via '$', must match
 * onCarItemSelected.
 */
private class TaxiCarItemSelectedRef(
    val receiver: VehicleDetailsViewModel
) : kotlin.jvm.functions.Function1<CarSearchResultViewState.CarInfoItem, kotlin.Unit>, kotlin.jvm.internal.FunctionReference(
    1,
    receiver,
    VehicleDetailsViewModel::class.java,
    "onCarItemSelected",
    "onCarItemSelected(Lio/cyvenor/tada/driver/ui/registration/taxidetail/component/searchresultview/CarSearchResultViewState\$CarInfoItem;)V",
    0
) {
    override operator fun invoke(p1: CarSearchResultViewState.CarInfoItem) = receiver.onCarItemSelected(p1)
}
