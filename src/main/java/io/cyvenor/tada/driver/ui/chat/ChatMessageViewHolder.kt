/*
 * Binds one admin chat message row. It sets the message text and shows a date header above it only
 * when the caller marks the message as the first of a new day.
 */
package io.cyvenor.tada.driver.ui.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.LocalizedStringFormatter
import app.ui.binding.ChatMessageBinding
import app.message.AdminMessage

internal class ChatMessageViewHolder(
    private val binding: ChatMessageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        message: AdminMessage?,
        isNewDay: Boolean,
        dateTimeLocalizeFormatter: LocalizedStringFormatter
    ) {
        // A null message leaves the recycled row showing whatever it was bound to before.
        message ?: return
        binding.message.text = message.message
        if (isNewDay) {
            binding.chatDateLayout.visibility = View.VISIBLE
            binding.chatDate.text = ChatDateFormatter.formatDate(message.createdAt, dateTimeLocalizeFormatter)
        } else {
            // GONE rather than INVISIBLE, so the hidden header takes no space.
            binding.chatDateLayout.visibility = View.GONE
        }
    }
}
