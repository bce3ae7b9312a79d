package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlin.jvm.internal.FunctionReference

/**
 * Arity 0 matches the no-argument descriptor "()V" of setOnCantFindCarModelResult.
 */
internal class CantFindCarModelActionB(receiver: CarModelUsa) : FunctionReference(
        0,
        receiver,
        CarModelUsa::class.java,
        "setOnCantFindCarModelResult",
        "setOnCantFindCarModelResult()V",
        0
), () -> Unit{
    override fun invoke() {
        (receiver as CarModelUsa).setOnCantFindCarModelResult()
    }
}
