/*
 * Binds one image message into a cornered card: when the message is a sent file message, Glide
 * loads its URL into the image view, and flags decide whether the date header and time are shown.
 * A click callback on the whole row passes the message back to the adapter. unbind clears the
 * Glide target so a recycled holder stops any earlier load.
 */
package io.cyvenor.tada.driver.ui.chat

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.LocalizedStringFormatter
import app.message.FileMessage
import app.ui.binding.ChatMessageBinding3
import app.ui.dp2px
import app.ui.getChatImageViewCorner
import app.ui.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

internal class ImageMessageViewHolder(private val binding: ChatMessageBinding3) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("CheckResult")
    fun bind(
        message: ChatMessage,
        isNewDay: Boolean,
        showChatTime: Boolean,
        imageItemClickListener: ChatMessageAdapter.ImageClickListener?,
        chatViewType: ChatViewType,
        dateTimeLocalizeFormatter: LocalizedStringFormatter,
    ) {
        // Corner transformation chosen from the view type, then handed to Glide below.
        val messageImageCorner =
            binding.chatMessageCard.getChatImageViewCorner(chatViewType, false)
        // Only a successfully sent message whose base is a FileMessage yields a URL; anything else
        // gives null and no load is started.
        val url = if (message is ChatMessage.SuccessBaseMessage && message.baseMessage is FileMessage) {
            (message.baseMessage as? FileMessage)?.url
        } else {
            null
        }
        if(url != null) {
            // The image is decoded to fit inside a 260x400 dp box with its aspect ratio kept; at
            // density 2 the box is 520x800 px, so a 2080x1600 image scales by min(0.25, 0.5) to
            // about 520x400.
            Glide.with(binding.root.context)
                .load(url)
                .override(260.dp2px(binding.root.context), 400.dp2px(binding.root.context))
                .downsample(DownsampleStrategy.FIT_CENTER)
                .transform(messageImageCorner)
                .into(binding.imageMessage)
        }

        val date = message.createdAt
        if (isNewDay) {
            binding.chatDateLayout.visibility = View.VISIBLE
            binding.chatDate.text = ChatDateFormatter.formatDate(date, dateTimeLocalizeFormatter)
        } else {
            binding.chatDateLayout.visibility = View.GONE
        }

        if (showChatTime) {
            binding.chatTime.visibility = View.VISIBLE
            binding.chatTime.text = ChatDateFormatter.formatTime(date, dateTimeLocalizeFormatter)
        } else {
            binding.chatTime.visibility = View.GONE
        }

        // The callback receives the whole ChatMessage, not just the URL.
        imageItemClickListener?.let {
            itemView.setOnSafeClickListener {
                imageItemClickListener.onImageItemClick(message)
            }
        }

        with(binding) {
            applyLocaleFontStyle(chatDate, chatTime)
        }
    }

    /**
     * Cancels the pending request and clears the image view, so a reused holder does not briefly
     * show the previous image.
     */
    fun unbind() {
        Glide.with(binding.root.context).clear(binding.imageMessage)
    }
}
