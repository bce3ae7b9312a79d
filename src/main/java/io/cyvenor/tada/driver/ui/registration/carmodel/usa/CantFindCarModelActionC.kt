package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlin.jvm.internal.FunctionReference

/**
 * Name and descriptor must change together if setOnCantFindCarModelResult is renamed or gains
 * parameters.
 */
internal class CantFindCarModelActionC(receiver: CarModelUsa) : FunctionReference (
        0,
        receiver,
        CarModelUsa::class.java,
        "setOnCantFindCarModelResult",
        "setOnCantFindCarModelResult()V",
        0
), () -> Unit {
    override fun invoke() {
        (receiver as CarModelUsa).setOnCantFindCarModelResult()
    }
}
