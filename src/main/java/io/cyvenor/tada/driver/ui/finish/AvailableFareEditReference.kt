package io.cyvenor.tada.driver.ui.finish


/**
 * Callable reference to onChangeAvailableAdditionalFareEditView, taking fare, promotion use and
 * distance.
 */
internal class AvailableFareEditReference(private val activity: OrderResultActivity) :
    (Double, Boolean, Int) -> Unit {
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeAvailableAdditionalFareEditView(fare, usePromotion, distance)
    }
}
