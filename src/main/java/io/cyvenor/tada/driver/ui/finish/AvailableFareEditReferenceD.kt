package io.cyvenor.tada.driver.ui.finish

import kotlin.jvm.internal.FunctionReference

internal class AvailableFareEditReferenceD(private val activity: OrderResultActivity) :
    (Double, Boolean, Int) -> Unit,
    FunctionReference(
        3,
        activity,
        OrderResultActivity::class.java,
        "onChangeAvailableAdditionalFareEditView",
        "onChangeAvailableAdditionalFareEditView(DZI)V",
        0
    ) {
    /**
     * Argument order fare, usePromotion, distance must match the (DZI)V descriptor declared above.
     */
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeAvailableAdditionalFareEditView(fare, usePromotion, distance)
    }
}
