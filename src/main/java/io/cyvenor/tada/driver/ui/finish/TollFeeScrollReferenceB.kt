/*
 * A second no-argument function wrapper that scrolls the activity to its toll-fee edit checkbox.
 */
package io.cyvenor.tada.driver.ui.finish


/**
 * Same target as TollFeeScrollReference.
 */
internal class TollFeeScrollReferenceB(private val activity: OrderResultActivity) :
    () -> Unit {
    override fun invoke() {
        activity.scrollToTollFeeEditCheckbox()
    }
}
