/*
 * Replaces the activity's compose view content with the warning screen for the given event,
 * including a null event.
 */
package io.cyvenor.tada.driver.ui.receiving

suspend fun ReceivingActivity.collectAutoClickerWarning(event: AutoClickerWarningEvent?, activity: ReceivingActivity) {
    binding.composeView.setContent {
        AutoClickerWarningScreen(event, activity)
    }
}
