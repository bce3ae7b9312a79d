package io.cyvenor.tada.driver.ui.finish

import kotlin.jvm.internal.FunctionReference

/**
 * Arity 3 and descriptor (DZI)V must match onChangeAvailableAdditionalFareEditView's parameters,
 * as reflection reads them.
 */
internal class AvailableFareEditReference(private val activity: OrderResultActivity) :
    (Double, Boolean, Int) -> Unit,
    FunctionReference(
        3,
        activity,
        OrderResultActivity::class.java,
        "onChangeAvailableAdditionalFareEditView",
        "onChangeAvailableAdditionalFareEditView(DZI)V",
        0
    ) {
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeAvailableAdditionalFareEditView(fare, usePromotion, distance)
    }
}
