/*
 * Wraps a VehicleDetailsViewModel so that calling this object runs its
 * setOnCantFindCarModelResult, and arity 0 and the signature string describe the reference.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlin.jvm.internal.FunctionReference

internal class TaxiCantFindCarModelRef(
    val receiver: VehicleDetailsViewModel
) : FunctionReference(
    0,
    receiver,
    VehicleDetailsViewModel::class.java,
    "setOnCantFindCarModelResult",
    "setOnCantFindCarModelResult()V",
    0
), () -> Any? {
    override operator fun invoke() = receiver.setOnCantFindCarModelResult()
}
