/*
 * Binds a TaxiDetailPresenter into a zero-argument function value; invoking it calls
 * setOnCantFindCarModelResult on that presenter, while the name and signature strings identify the
 * target for reflection.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

// presenter fun reference
internal class CantFindCarModelRef(t: TaxiDetailPresenter)
    : FunctionReference(0, t, TaxiDetailPresenter::class.java, "setOnCantFindCarModelResult", "setOnCantFindCarModelResult()V", 0), Function0<Any?> {

    /**
     * The bound receiver is the constructor's presenter, so this cast cannot fail, and Unit is
     * handed back as the Any? result.
     */
    override fun invoke() {
        (receiver as TaxiDetailPresenter).setOnCantFindCarModelResult()
    }
}
