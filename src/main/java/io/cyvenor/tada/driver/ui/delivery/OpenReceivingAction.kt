/*
 * A callback that starts ReceivingActivity with its flag set to true; the cancelled-delivery
 * dialog uses it as an action.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.content.Context
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity

internal class OpenReceivingAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.startActivity(ReceivingActivity.createIntent(context, true))
    }
}
