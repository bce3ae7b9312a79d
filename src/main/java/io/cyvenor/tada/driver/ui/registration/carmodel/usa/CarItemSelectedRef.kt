package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.taxidetail.component.searchresultview.CarSearchResultViewState
import kotlin.jvm.internal.FunctionReference

/**
 * "\$" escapes the template sign, so the descriptor keeps JVM nested-class form for CarInfoItem.
 */
internal class CarItemSelectedRef(receiver: CarModelUsa) : FunctionReference (
        1,
        receiver,
        CarModelUsa::class.java,
        "onCarItemSelected",
        "onCarItemSelected(Lio/cyvenor/tada/driver/ui/registration/taxidetail/component/searchresultview/CarSearchResultViewState\$CarInfoItem;)V",
        0
), (CarSearchResultViewState.CarInfoItem) -> Unit {
    /**
     * The single item parameter matches the arity 1 passed to the constructor.
     */
    override fun invoke(item: CarSearchResultViewState.CarInfoItem) {
        (receiver as CarModelUsa).onCarItemSelected(item)
    }
}
