/*
 * Holds a CarModelUsaViewModel and, when invoked with no arguments, calls its
 * setOnCantFindCarModelResult.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlin.jvm.internal.FunctionReference

internal class CantFindCarModelActionC(receiver: CarModelUsaViewModel) : FunctionReference (
        0,
        receiver,
        CarModelUsaViewModel::class.java,
        "setOnCantFindCarModelResult",
        "setOnCantFindCarModelResult()V",
        0
), () -> Any? {
    /**
     * Returns Unit, which satisfies the Any? result of the function type.
     */
    override fun invoke() {
        (receiver as CarModelUsaViewModel).setOnCantFindCarModelResult()
    }
}
