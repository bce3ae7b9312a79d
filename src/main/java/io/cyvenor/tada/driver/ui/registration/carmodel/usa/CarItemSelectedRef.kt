/*
 * Forwards each selected SearchViewState.CarInfoItem to one CarModelUsaViewModel's
 * onCarItemSelected, packaged as a one-argument function value.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import app.search.SearchViewState
import kotlin.jvm.internal.FunctionReference

/**
 * The name and descriptor strings are only metadata; invoke calls the method directly, not through
 * them.
 */
internal class CarItemSelectedRef(receiver: CarModelUsaViewModel) : FunctionReference (
        1,
        receiver,
        CarModelUsaViewModel::class.java,
        "onCarItemSelected",
        "onCarItemSelected(Lio/cyvenor/tada/driver/ui/registration/taxidetail/component/searchresultview/CarSearchResultViewState\$CarInfoItem;)V",
        0
), (SearchViewState.CarInfoItem) -> Any? {
    override fun invoke(item: SearchViewState.CarInfoItem) {
        (receiver as CarModelUsaViewModel).onCarItemSelected(item)
    }
}
