/*
 * Binds one chat row. For file messages it loads the image with Glide, fitted into 260x400 dp with
 * corners chosen by chatViewType. It also sets the optional time, a status of failed, loading or
 * read receipt, a date header on the first message of a day, and the click listeners. unbind
 * clears the Glide request on the image view.
 */
package io.cyvenor.tada.driver.ui.chat

import android.annotation.SuppressLint
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import app.ui.binding.ChatMessageBinding2
import app.compose.util.LocalizedStringFormatter
import io.cyvenor.tada.driver.R
import app.message.FileMessage
import app.util2.dp2px
import app.ui.getChatImageViewCorner
import io.cyvenor.tada.driver.ui.chat.ChatDateFormatter
import app.ui.setOnSafeClickListener

class MessageViewHolder(private val binding: ChatMessageBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("CheckResult")
    fun bind(
        message: ChatMessage,
        isNewDay: Boolean,
        showChatTime: Boolean,
        isTempMessage: Boolean,
        isFailedMessage: Boolean,
        isLastReadMessage: Boolean,
        failedItemClickListener: ChatMessageAdapter.ChatItemClickListener?,
        imageItemClickListener: ChatMessageAdapter.ImageClickListener?,
        chatViewType: ChatViewType,
        dateTimeLocalizeFormatter: LocalizedStringFormatter
    ) {
        // The URL comes from a sent FileMessage or from a failed file message; text messages give
        // null and load no image.
        val file = when {
            (message is ChatMessage.SuccessBaseMessage && message.baseMessage is FileMessage) -> (message.baseMessage as FileMessage).let {
                it.url
            }
            (message is ChatMessage.FailedFileMessage) -> {
                message.url
            }
            else -> null
        }
        file?.let { imageURL ->
            val corner = binding.chatMessageCard.getChatImageViewCorner(chatViewType, true)

            Glide.with(binding.root.context)
                .load(imageURL)
                .override(260.dp2px(binding.root.context), 400.dp2px(binding.root.context))
                .downsample(DownsampleStrategy.FIT_CENTER)
                .transform(corner)
                .into(binding.imageMessage)
        }

        val sentAt = message.createdAt
        if (showChatTime) {
            binding.chatTime.visibility = VISIBLE
            binding.chatTime.text = ChatDateFormatter.formatTime(sentAt, dateTimeLocalizeFormatter)
        } else {
            binding.chatTime.visibility = GONE
        }

        // Status priority is failed, then loading, then the read receipt on the last read message.
        // INVISIBLE keeps each icon's space, so the row width stays the same.
        if (isFailedMessage) {
            binding.failedIcon.visibility = VISIBLE
            binding.loadingIcon.hide()
            binding.readReceipt.visibility = INVISIBLE
        } else if (isTempMessage) {
            binding.failedIcon.visibility = INVISIBLE
            binding.loadingIcon.show()
            binding.readReceipt.visibility = INVISIBLE
        } else {
            if (isLastReadMessage) {
                binding.failedIcon.visibility = INVISIBLE
                binding.loadingIcon.hide()
                binding.readReceipt.visibility = VISIBLE
            } else {
                binding.failedIcon.visibility = INVISIBLE
                binding.loadingIcon.hide()
                binding.readReceipt.visibility = INVISIBLE
            }
        }

        // The date text is set only for a new day; otherwise the whole date layout is hidden.
        if (isNewDay) {
            binding.chatDate.text = ChatDateFormatter.formatDate(sentAt, dateTimeLocalizeFormatter)
        }
        binding.chatDateLayout.visibility = if (isNewDay) VISIBLE else GONE

        // The failed-icon click is wired only for rows that carry a file URL.
        failedItemClickListener?.let { clickListener ->
            if (file != null) {
                binding.failedIcon.setOnSafeClickListener {
                    clickListener.onFileMessageItemClick(message)
                }
            }
        }

        // When a listener is given, a tap anywhere on the row opens the image preview, text rows
        // included.
        imageItemClickListener?.let { clickListener ->
            itemView.setOnSafeClickListener {
                clickListener.onImageItemClick(message)
            }
        }

        applyLocaleFontStyle(
            binding.chatDate,
            binding.chatTime,
            binding.readReceipt
        )
        binding.readReceipt.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.spec_dark_blue_20
            )
        )
    }

    /**
     * Stops any pending image load and clears the image view before the holder is reused.
     */
    fun unbind() {
        Glide.with(binding.root.context).clear(binding.imageMessage)
    }
}
