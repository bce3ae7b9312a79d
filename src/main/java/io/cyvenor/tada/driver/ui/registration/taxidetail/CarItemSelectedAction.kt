/*
 * Wraps a TaxiDetailPresenter as a bound one-argument function value that forwards each
 * CarInfoItem it receives to the presenter's onCarItemSelected; the arity 1 and the descriptor
 * strings record that target for reflection.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import app.search.SearchViewState.CarInfoItem

// presenter fun reference
internal class CarItemSelectedAction(t: TaxiDetailPresenter)
    : FunctionReference(1, t, TaxiDetailPresenter::class.java, "onCarItemSelected", "onCarItemSelected(Lapp/search/SearchViewState\$CarInfoItem;)V", 0), Function1<CarInfoItem, Any?> {

    /**
     * The receiver is the constructor's presenter, so the cast holds; the selected item passes
     * through unchanged, and Unit is returned as the result.
     */
    override fun invoke(p1: CarInfoItem) {
        (receiver as TaxiDetailPresenter).onCarItemSelected(p1)
    }
}
