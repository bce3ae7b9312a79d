package io.cyvenor.tada.driver.ui.finish


internal class AvailableFareEditReferenceD(private val activity: OrderResultActivity) :
    (Double, Boolean, Int) -> Unit {
    /**
     * Arguments pass on in the order fare, usePromotion, distance.
     */
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeAvailableAdditionalFareEditView(fare, usePromotion, distance)
    }
}
