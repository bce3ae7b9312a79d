package io.cyvenor.tada.driver.ui.finish

import kotlin.jvm.internal.FunctionReference

internal class AvailableFareEditReferenceC(private val activity: OrderResultActivity) :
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
     * Forwards all three arguments unchanged and in declared order to the bound activity.
     */
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeAvailableAdditionalFareEditView(fare, usePromotion, distance)
    }
}
