/*
 * A callback that toggles the activity's online state each time it is invoked.
 */
package io.cyvenor.tada.driver.ui.receiving

internal class ToggleOnlineAction(
    private val activity: ReceivingActivity
) : () -> Unit {
    override fun invoke() {
        activity.toggleOnline()
    }
}
