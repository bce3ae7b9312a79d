/*
 * Binds a message the current user sent: its text, an optional preset two-line layout, the edited
 * label, date header, time and a send-status area. isPresetMessage is worked out once per bind. It
 * then drives both updateTranslationVisibility (second line, text colour) and how the text is
 * split. The caller passes in the send state as three flags. A fixed precedence turns them into
 * one of failed icon, loading indicator or read receipt. Clicks are wired only to the failed icon,
 * and long presses to the message text.
 */
package io.cyvenor.tada.driver.ui.chat

import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.LocalizedStringFormatter
import app.message.UserMessage
import app.ui.binding.ChatMessageBinding4
import app.ui.setOnSafeClickListener
import app.ui.toChatViewCorneredView
import com.google.gson.Gson
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.param.ChatTranslateParam

internal class UserMessageViewHolder(private val binding: ChatMessageBinding4) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("CheckResult")
    fun bind(
        message: ChatMessage,
        isNewDay: Boolean,
        showChatTime: Boolean,
        isTempMessage: Boolean,
        isFailedMessage: Boolean,
        isLastReadMessage: Boolean,
        clickListener: ChatMessageAdapter.ChatItemClickListener?,
        longClickListener: ChatMessageAdapter.ItemLongClickListener?,
        position: Int,
        chatViewType: ChatViewType,
        dateTimeLocalizeFormatter: LocalizedStringFormatter,
    ) {
        with(binding) {
            applyLocaleFontStyle(chatDate, chatTime, chatMessage, translatedMessage, editedText, readReceipt)
            toChatViewCorneredView(chatMessageCard, chatViewType, true)
            // Kept so the edited check below can cast without repeating the type test.
            val isSuccess = message is ChatMessage.SuccessBaseMessage
            // Preset messages have a "kh_" key and carry the original and the translated text on separate lines
            val isPresetMessage = message is ChatMessage.SuccessBaseMessage &&
                    message.baseMessage is UserMessage &&
                    Gson().fromJson(message.baseMessage.data, ChatTranslateParam::class.java)
                        ?.key?.startsWith("kh_") ?: false &&
                    message.baseMessage.message.split("\n").size > 1
            // Runs on every bind so a recycled view has its second line hidden and text colour
            // reset when the new message is not a preset.
            updateTranslationVisibility(isPresetMessage)
            chatMessage.movementMethod = SpanLinkMovementMethod.getInstance()

            if (message is ChatMessage.SuccessBaseMessage && message.baseMessage is UserMessage) {
                val duplicate = message.baseMessage.message.split("\n")
                val linkedMessage: CharSequence? = message.linkedPlainMessage?.linkedSpannable
                if (isPresetMessage) {
                    // For "A\nB" with no linked spannable the bubble shows "A" and the second line
                    // "B".
                    chatMessage.text = linkedMessage ?: duplicate.first()
                    translatedMessage.text = duplicate.getOrNull(1)
                } else {
                    chatMessage.text = linkedMessage ?: message.baseMessage.message
                }
            } else if (message is ChatMessage.FailedUserMessage) {
                chatMessage.text = message.message
            } else {
                // Any other message type clears the text so a recycled view shows nothing stale.
                chatMessage.text = ""
            }
            if (showChatTime) {
                chatTime.visibility = VISIBLE
                chatTime.text = ChatDateFormatter.formatTime(message.createdAt, dateTimeLocalizeFormatter)
            } else {
                chatTime.visibility = GONE
            }

            // The cast relies on && checking isSuccess first.
            if (isSuccess && (message as ChatMessage.SuccessBaseMessage).baseMessage.updatedAt > 0) {
                editedText.visibility = VISIBLE
            } else {
                editedText.visibility = GONE
            }

            // Precedence is failed > temp > last-read: a message flagged both failed and temp
            // shows only the failed icon. INVISIBLE keeps the views' layout space, unlike GONE.
            if (isFailedMessage) {
                failedIcon.visibility = View.VISIBLE
                loadingIcon.hide()
                readReceipt.visibility = View.INVISIBLE
            } else if (isTempMessage) {
                failedIcon.visibility = View.INVISIBLE
                loadingIcon.show()
                readReceipt.visibility = View.INVISIBLE
            } else if (isLastReadMessage) {
                failedIcon.visibility = View.INVISIBLE
                loadingIcon.hide()
                readReceipt.visibility = View.VISIBLE
            } else {
                failedIcon.visibility = View.INVISIBLE
                loadingIcon.hide()
                readReceipt.visibility = View.INVISIBLE
            }

            // The date text is only formatted when the header will be visible; its visibility is
            // set just after in either case.
            if (isNewDay) {
                chatDate.text = ChatDateFormatter.formatDate(message.createdAt, dateTimeLocalizeFormatter)
            }
            chatDateLayout.visibility = if (isNewDay) VISIBLE else GONE

            clickListener?.let {
                // Only the failed icon responds to clicks, so a tap on it passes the message back
                // to the adapter.
                failedIcon.setOnSafeClickListener { _ ->
                    clickListener.onUserMessageItemClick(message)
                }
            }

            longClickListener?.let {
                chatMessage.setOnLongClickListener {
                    longClickListener.onUserMessageItemLongClick(message, position)
                    true
                }
            }

            // The receipt colour is set on every bind, whether or not the receipt is visible.
            readReceipt.setTextColor(ContextCompat.getColor(root.context, R.color.color_green_light))
        }
    }

    /**
     * Preset messages get black text with the translated line shown; all others get gray666 text
     * and both translation views hidden.
     */
    private fun updateTranslationVisibility(isPresetMessage: Boolean) {
        with(binding) {
            translatedMessageLine.visibility = if (isPresetMessage) VISIBLE else GONE
            translatedMessage.visibility = if (isPresetMessage) VISIBLE else GONE
            chatMessage.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (isPresetMessage) R.color.black else R.color.gray666
                )
            )
        }
    }

}
