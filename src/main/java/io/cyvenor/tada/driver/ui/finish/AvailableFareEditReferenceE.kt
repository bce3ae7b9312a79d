/*
 * Lets the activity's additional-fare edit handler be passed around as a (Double, Boolean, Int) ->
 * Unit value.
 */
package io.cyvenor.tada.driver.ui.finish


internal class AvailableFareEditReferenceE(private val activity: OrderResultActivity) :
    (Double, Boolean, Int) -> Unit {
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeAvailableAdditionalFareEditView(fare, usePromotion, distance)
    }
}
