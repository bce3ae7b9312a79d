package io.cyvenor.tada.driver.ui.finish


/**
 * Callable reference to onChangeCarMeterRideFareEditView, taking a Double, a Boolean and an Int.
 */
internal class CarMeterFareEditReference(private val activity: OrderResultActivity) :
    (Double, Boolean, Int) -> Unit {
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeCarMeterRideFareEditView(fare, usePromotion, distance)
    }
}
