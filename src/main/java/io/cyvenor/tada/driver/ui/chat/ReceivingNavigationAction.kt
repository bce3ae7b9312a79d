/*
 * Starts the receiving screen from the chat, then closes the activity's current confirm dialog;
 * the cancellation dialog uses it as its confirm action.
 */
package io.cyvenor.tada.driver.ui.chat

import app.ui.close
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity

// Lambda for navigation to the receiving screen
internal class ReceivingNavigationAction(
    private val activity: ChatActivity,
) : () -> Unit {
    override fun invoke() {
        openReceiving()
    }

    private fun openReceiving() {
        activity.startActivity(
            ReceivingActivity.createIntent(
                activity
            )
        )
        activity.confirmDialog?.close()
    }
}
