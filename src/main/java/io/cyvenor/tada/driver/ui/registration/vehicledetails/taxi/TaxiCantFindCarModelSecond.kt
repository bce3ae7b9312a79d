/*
 * Gives a VehicleDetailsViewModel's setOnCantFindCarModelResult the Function0 shape, so the
 * handler can be stored and called like any no-argument lambda.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class TaxiCantFindCarModelSecond(
    val receiver: VehicleDetailsViewModel
) : kotlin.jvm.functions.Function0<Any?>, kotlin.jvm.internal.FunctionReference(
    0,
    receiver,
    VehicleDetailsViewModel::class.java,
    "setOnCantFindCarModelResult",
    "setOnCantFindCarModelResult()V",
    0
) {
    override operator fun invoke() = receiver.setOnCantFindCarModelResult()
}
