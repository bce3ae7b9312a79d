/*
 * Routes long clicks on chat messages by view type: admin messages are ignored, and user messages
 * open either message options or translate options.
 */
package io.cyvenor.tada.driver.ui.chat

import app.message.AdminMessage

internal class MessageLongClickListener(
    private val adapter: ChatMessageAdapter,
    private val activity: ChatActivity,
) : ChatMessageAdapter.ItemLongClickListener {
    override fun onAdminMessageItemLongClick(message: AdminMessage) {}

    override fun onUserMessageItemLongClick(message: ChatMessage, position: Int) {
        // 10 and 11 are the adapter's user message view types
        when (adapter.getItemViewType(position)) {
            // Only type 10 passes the position along; any view type other than 10 or 11 does
            // nothing.
            10 -> {
                activity.showMessageOptions(message, position)
            }
            11 -> {
                activity.showTranslateOptions(message)
            }
        }
    }
}
