/*
 * Opens the activity's chat for the model's chatInfoModel and passes openChat a
 * RiderPhoneCallAction built from the same activity and model.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.ChatDialogModel

internal class ChatDialogActionRunner(val activity: ReceivingActivity, val model: ChatDialogModel) : () -> Unit {
    override fun invoke() {
        activity.openChat(model.chatInfoModel, RiderPhoneCallAction(activity, model))
    }
}
