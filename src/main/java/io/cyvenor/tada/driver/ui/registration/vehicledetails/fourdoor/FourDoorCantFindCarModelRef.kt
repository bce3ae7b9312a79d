/*
 * Exposes the view model's setOnCantFindCarModelResult as a () -> Any? value for places that take
 * a plain function.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlin.jvm.internal.FunctionReference

internal class FourDoorCantFindCarModelRef(
    val receiver: FourDoorVehicleDetailsViewModel
) : () -> Any?, FunctionReference(
    0,
    receiver,
    FourDoorVehicleDetailsViewModel::class.java,
    "setOnCantFindCarModelResult",
    "setOnCantFindCarModelResult()V",
    0
) {
    /**
     * Forwards each call to the bound receiver.
     */
    override operator fun invoke() = receiver.setOnCantFindCarModelResult()
}
