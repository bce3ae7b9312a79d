package io.cyvenor.tada.driver.ui.finish

import kotlin.jvm.internal.FunctionReference

/**
 * Callable reference to onChangeCarMeterRideFareEditView. Descriptor (DZI)V means it takes Double,
 * Boolean and Int and returns Unit.
 */
internal class CarMeterFareEditReference(private val activity: OrderResultActivity) :
    (Double, Boolean, Int) -> Unit,
    FunctionReference(
        3,
        activity,
        OrderResultActivity::class.java,
        "onChangeCarMeterRideFareEditView",
        "onChangeCarMeterRideFareEditView(DZI)V",
        0
    ) {
    override fun invoke(fare: Double, usePromotion: Boolean, distance: Int) {
        activity.onChangeCarMeterRideFareEditView(fare, usePromotion, distance)
    }
}
