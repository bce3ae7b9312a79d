/*
 * Exposes the activity's scroll to the toll-fee checkbox as a no-argument function value for
 * callbacks.
 */
package io.cyvenor.tada.driver.ui.finish


/**
 * Zero-arity reference to scrollToTollFeeEditCheckbox.
 */
internal class TollFeeScrollReference(private val activity: OrderResultActivity) :
    () -> Unit {
    override fun invoke() {
        activity.scrollToTollFeeEditCheckbox()
    }
}
