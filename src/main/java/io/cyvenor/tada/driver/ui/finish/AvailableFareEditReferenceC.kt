/*
 * Wraps OrderResultActivity as a three-argument function that passes the fare, promotion flag and
 * distance unchanged to onChangeAvailableAdditionalFareEditView.
 */
package io.cyvenor.tada.driver.ui.finish


internal class AvailableFareEditReferenceC(private val activity: OrderResultActivity) :
    (Double, Boolean, Int) -> Unit {
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeAvailableAdditionalFareEditView(fare, usePromotion, distance)
    }
}
