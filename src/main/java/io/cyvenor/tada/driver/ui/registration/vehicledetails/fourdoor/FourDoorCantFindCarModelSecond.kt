/*
 * Holds a FourDoorVehicleDetailsViewModel and presents its setOnCantFindCarModelResult as a
 * zero-argument function object, which the FunctionReference arguments describe.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlin.jvm.internal.FunctionReference

internal class FourDoorCantFindCarModelSecond(
    val receiver: FourDoorVehicleDetailsViewModel
) : () -> Any?, FunctionReference(
    0,
    receiver,
    FourDoorVehicleDetailsViewModel::class.java,
    "setOnCantFindCarModelResult",
    "setOnCantFindCarModelResult()V",
    0
) {
    override operator fun invoke() = receiver.setOnCantFindCarModelResult()
}
