/*
 * Turns a VehicleDetailsViewModel into a Function1 over SearchViewState.CarInfoItem, where each
 * invoke hands the chosen item to onCarItemSelected and returns that call's result.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import app.search.SearchViewState

internal class TaxiCarItemSelectedRef(
    val receiver: VehicleDetailsViewModel
) : kotlin.jvm.functions.Function1<SearchViewState.CarInfoItem, Any?>, kotlin.jvm.internal.FunctionReference(
    1,
    receiver,
    VehicleDetailsViewModel::class.java,
    "onCarItemSelected",
    "onCarItemSelected(Lapp/search/SearchViewState\$CarInfoItem;)V",
    0
) {
    override operator fun invoke(p1: SearchViewState.CarInfoItem) = receiver.onCarItemSelected(p1)
}
