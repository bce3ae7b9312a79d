package io.cyvenor.tada.driver.ui.finish

import kotlin.jvm.internal.FunctionReference

internal class AvailableFareEditReferenceE(private val activity: OrderResultActivity) :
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
        // The name and signature strings are only metadata, and the method is called directly, not
        // through reflection.
        activity.onChangeAvailableAdditionalFareEditView(fare, usePromotion, distance)
    }
}
