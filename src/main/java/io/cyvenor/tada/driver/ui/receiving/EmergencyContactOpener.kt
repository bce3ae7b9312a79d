/*
 * Starts EmergencyContactActivity from the receiving activity when invoked.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactActivity

internal class EmergencyContactOpener(private val activity: ReceivingActivity) : () -> Unit {
    override fun invoke() = activity.run {
        // The intent comes from createIntent, given the activity's context.
        EmergencyContactActivity.createIntent(context).run {
            startActivity(this)
        }
    }
}
