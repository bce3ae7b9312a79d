/*
 * Wraps a TaxiDetailPresenter as a bound function value taking no arguments; each call runs
 * setOnCantFindCarModelResult on that presenter, and the string arguments name that target for
 * reflection.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

// presenter fun reference
internal class CantFindCarModelActionAlt(t: TaxiDetailPresenter)
    : FunctionReference(0, t, TaxiDetailPresenter::class.java, "setOnCantFindCarModelResult", "setOnCantFindCarModelResult()V", 0), Function0<Any?> {

    /**
     * The cast succeeds because the bound receiver is always the constructor's presenter, and Unit
     * is returned as the Any? result.
     */
    override fun invoke() {
        (receiver as TaxiDetailPresenter).setOnCantFindCarModelResult()
    }
}
