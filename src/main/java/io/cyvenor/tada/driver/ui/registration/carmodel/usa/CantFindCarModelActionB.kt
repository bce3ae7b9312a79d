/*
 * Binds setOnCantFindCarModelResult on one CarModelUsaViewModel as a no-argument function value
 * that can be stored and invoked later.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlin.jvm.internal.FunctionReference

/**
 * Arity 0 matches the empty descriptor ()V.
 */
internal class CantFindCarModelActionB(receiver: CarModelUsaViewModel) : FunctionReference(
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
