/*
 * A callback that calls the delivery activity's callDriver when invoked.
 */
package io.cyvenor.tada.driver.ui.delivery

internal class ForwardingAction(
    private val activity: DeliveryActivity
) : () -> Unit {
    override fun invoke() {
        activity.callDriver()
    }
}
