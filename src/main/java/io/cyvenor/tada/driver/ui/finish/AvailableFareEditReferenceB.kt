package io.cyvenor.tada.driver.ui.finish

import kotlin.jvm.internal.FunctionReference

/**
 * Same target and descriptor as AvailableFareEditReference, so renaming the method requires
 * updating this name string too.
 */
internal class AvailableFareEditReferenceB(private val activity: OrderResultActivity) :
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
