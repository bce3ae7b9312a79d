package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

/**
 * Bound no-arg reference; the name and "()V" signature must match setOnCantFindCarModelResult for
 * reflection.
 */
private class FourDoorCantFindCarModelFirst(
    private val receiver: VehicleDetailsViewModel
) : kotlin.jvm.functions.Function0<Unit>, kotlin.jvm.internal.FunctionReference(
    0,
    receiver,
    VehicleDetailsViewModel::class.java,
    "setOnCantFindCarModelResult",
    "setOnCantFindCarModelResult()V",
    0
) {
    override operator fun invoke() = receiver.setOnCantFindCarModelResult()
}
