/*
 * Wraps OrderResultActivity as a (Double, Boolean, Int) -> Unit function and forwards each call to
 * its additional-fare edit handler.
 */
package io.cyvenor.tada.driver.ui.finish


/**
 * Same target as AvailableFareEditReference.
 */
internal class AvailableFareEditReferenceB(private val activity: OrderResultActivity) :
    (Double, Boolean, Int) -> Unit {
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeAvailableAdditionalFareEditView(fare, usePromotion, distance)
    }
}
