/*
 * Forwards each receiving event unchanged to the activity's handleUiEvent, as a suspend function
 * value.
 */
package io.cyvenor.tada.driver.ui.receiving

internal class ReceivingActivityStateCollector(
    private val activity: ReceivingActivity
) : suspend (ReceivingEvent) -> Unit {
    override suspend operator fun invoke(item: ReceivingEvent) {
        activity.handleUiEvent(item)
    }
}
