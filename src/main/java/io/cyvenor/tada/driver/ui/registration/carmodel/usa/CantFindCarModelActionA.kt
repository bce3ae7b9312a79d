package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlin.jvm.internal.FunctionReference

/**
 * The cast in invoke cannot fail, because the constructor only accepts a CarModelUsaViewModel receiver.
 */
internal class CantFindCarModelActionA(receiver: CarModelUsaViewModel) : FunctionReference(
        0,
        receiver,
        CarModelUsaViewModel::class.java,
        "setOnCantFindCarModelResult",
        "setOnCantFindCarModelResult()V",
        0
), () -> Any? {
    override fun invoke() {
        (receiver as CarModelUsaViewModel).setOnCantFindCarModelResult()
    }
}
