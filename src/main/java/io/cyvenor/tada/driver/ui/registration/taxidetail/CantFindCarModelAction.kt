/*
 * Wraps a TaxiDetailPresenter as a bound, zero-argument function value whose call runs
 * setOnCantFindCarModelResult on that presenter; the name and signature strings describe the
 * target for reflection.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

// presenter fun reference
internal class CantFindCarModelAction(t: TaxiDetailPresenter)
    : FunctionReference(0, t, TaxiDetailPresenter::class.java, "setOnCantFindCarModelResult", "setOnCantFindCarModelResult()V", 0), Function0<Any?> {

    /**
     * The receiver is the presenter given to the constructor, so this cast holds, and the call's
     * Unit result becomes the function's return value.
     */
    override fun invoke() {
        (receiver as TaxiDetailPresenter).setOnCantFindCarModelResult()
    }
}
