/*
 * Turns a FourDoorVehicleDetailsViewModel into a no-argument callback that runs its
 * setOnCantFindCarModelResult when invoked.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

/**
 * The super arguments give arity 0, the bound receiver, the owner class, the name and the JVM
 * signature.
 */
internal class FourDoorCantFindCarModelFirst(
    private val receiver: FourDoorVehicleDetailsViewModel
) : kotlin.jvm.functions.Function0<Any?>, kotlin.jvm.internal.FunctionReference(
    0,
    receiver,
    FourDoorVehicleDetailsViewModel::class.java,
    "setOnCantFindCarModelResult",
    "setOnCantFindCarModelResult()V",
    0
) {
    override operator fun invoke() = receiver.setOnCantFindCarModelResult()
}
