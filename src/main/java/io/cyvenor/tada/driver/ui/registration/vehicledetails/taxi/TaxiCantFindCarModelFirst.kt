/*
 * Presents a VehicleDetailsViewModel's setOnCantFindCarModelResult as a () -> Any? function bound
 * to that instance, for use as a no-argument callback.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlin.jvm.internal.FunctionReference

internal class TaxiCantFindCarModelFirst(
    val receiver: VehicleDetailsViewModel
) : FunctionReference(
    0,
    receiver,
    VehicleDetailsViewModel::class.java,
    "setOnCantFindCarModelResult",
    "setOnCantFindCarModelResult()V",
    0
), () -> Any? {
    override fun invoke() = receiver.setOnCantFindCarModelResult()
}
