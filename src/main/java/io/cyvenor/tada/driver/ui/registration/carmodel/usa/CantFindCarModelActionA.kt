package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlin.jvm.internal.FunctionReference

/**
 * The cast in invoke cannot fail, because the constructor only accepts a CarModelUsa receiver.
 */
internal class CantFindCarModelActionA(receiver: CarModelUsa) : FunctionReference(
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
