/*
 * Confirm callback that opens, on the activity, the chat described by a chat dialog model's chat
 * info.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.model.ChatDialogModel

class OpenChatInfoAction(
    private val activity: DrivingDetailActivity,
    private val model: ChatDialogModel
) : () -> Unit {
    override fun invoke() {
        activity.openChat(model.chatInfoModel)
    }
}
