/*
 * Renders a text message that can be shown alongside a translation, picking one of three layouts
 * from a ChatTranslateParam parsed out of the message's JSON data. A message with a preset key
 * shows two lines: either both lines come from the message, or the second is a string looked up by
 * that key when the param locale differs from the device's. Otherwise the plain or translated text
 * is shown with a manual translate button. The button flips the translated flag stored on the
 * shared ChatMessage, then either shows a cached translation or hands the message to
 * translateRequest. Because the flag lives on the message, a later bind restores the chosen text
 * through updateChatMessageText. updateTranslateErrorState and showTranslationState keep the error
 * box, button label and second line in step with those flags.
 */
package io.cyvenor.tada.driver.ui.chat

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.LocalizedStringFormatter
import app.extension.getLocaleConfiguration
import app.models.AppLocale
import app.ui.binding.ChatMessageBinding5
import app.ui.getStringWithResKey
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toChatViewCorneredView
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.clicks
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.param.ChatTranslateParam

internal class TranslatableMessageViewHolder(private val binding: ChatMessageBinding5) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("CheckResult")
    fun bind(
        message: ChatMessage,
        isNewDay: Boolean,
        showChatTime: Boolean,
        clickListener: ChatMessageAdapter.ChatItemClickListener?,
        longClickListener: ChatMessageAdapter.ItemLongClickListener?,
        position: Int,
        chatViewType: ChatViewType,
        supportTranslation: Boolean,
        dateTimeLocalizeFormatter: LocalizedStringFormatter,
        translateRequest: (ChatMessage.SuccessBaseMessage) -> Unit,
        updateState: (ChatMessage.SuccessBaseMessage) -> Unit,
        ) {
        // Styling, corners and the link movement method are reapplied on every bind, because a
        // recycled holder may last have shown another message.
        binding.apply {
            applyLocaleFontStyle(chatDate, chatTime, chatMessage, translatedMessage, editedText)
            // OR keeps whatever paint flags the view already has and only adds the underline.
            translateMessageButton.paintFlags = translateMessageButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            toChatViewCorneredView(chatMessageCard, chatViewType, false)
            chatMessage.movementMethod = SpanLinkMovementMethod.getInstance()
            val createdAt = message.createdAt
            if (showChatTime) {
                chatTime.visibility = View.VISIBLE
                chatTime.text = ChatDateFormatter.formatTime(createdAt, dateTimeLocalizeFormatter)
            } else {
                chatTime.visibility = View.GONE
            }
            if (isNewDay) {
                chatDateLayout.visibility = View.VISIBLE
                chatDate.text = ChatDateFormatter.formatDate(createdAt, dateTimeLocalizeFormatter)
            } else {
                chatDateLayout.visibility = View.GONE
            }
            if (message is ChatMessage.SuccessBaseMessage) {
                // Gson returns null for a null or empty data string, so the key is null and the
                // plain-text branch runs; malformed JSON is not caught here.
                val param = Gson().fromJson(message.baseMessage.data, ChatTranslateParam::class.java)
                val messageResKey = param?.key
                val context = root.context
                // Runs before the branches so the button label and error box reflect the current
                // flags even when a branch then hides the button.
                updateTranslateErrorState(message)
                if (!messageResKey.isNullOrEmpty() && context != null) {
                    // Preset messages carry the original and the translated text on separate lines
                    if (messageResKey.startsWith("kh_")) {
                        // Example: "A\nB" shows "A" with "B" beneath; "A" alone gives getOrNull(1)
                        // == null and an empty second line. The translate button is hidden in this
                        // case.
                        val duplicate = message.baseMessage.message.split("\n")
                        showTranslationState(
                            showManualTranslateView = false,
                            supportTranslation = false
                        )
                        chatMessage.setTextColor(ContextCompat.getColor(context, R.color.black))
                        translatedMessage.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.gray666
                            )
                        )
                        chatMessage.text = message.linkedPlainMessage?.linkedSpannable ?: duplicate.first()
                        translatedMessage.text = duplicate.getOrNull(1)
                    } else if (AppLocale.fromLocaleNullable(param.locale) != context.getLocaleConfiguration()) {
                        val translatedMessageString =
                            context.getStringWithResKey(
                                messageResKey
                            )
                        // An empty lookup, or one equal to the trimmed original, adds nothing new,
                        // so the message falls back to the manual translate view instead of a
                        // duplicate second line.
                        if (translatedMessageString.isEmpty() || translatedMessageString == message.baseMessage.message.trim()) {
                            updateChatMessageText(message)
                            showTranslationState(
                                showManualTranslateView = true,
                                supportTranslation = supportTranslation
                            )
                            chatMessage.setTextColor(ContextCompat.getColor(context, R.color.gray666))
                        } else {
                            // Original text in black on top, looked-up preset string in gray
                            // underneath, translate button hidden.
                            chatMessage.text = message.linkedPlainMessage?.linkedSpannable ?: message.baseMessage.message
                            showTranslationState(
                                showManualTranslateView = false,
                                supportTranslation = false
                            )
                            chatMessage.setTextColor(ContextCompat.getColor(context, R.color.black))
                            translatedMessage.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray666
                                )
                            )
                            translatedMessage.text = translatedMessageString
                        }
                    } else {
                        // Same locale: whichever text the translated flag selects, in gray, with
                        // the button only if translation is supported.
                        updateChatMessageText(message)
                        chatMessage.setTextColor(ContextCompat.getColor(context, R.color.gray666))
                        showTranslationState(true, supportTranslation = supportTranslation)
                    }
                } else {
                    // No key at all (or no context): same layout as above, but the text colour is
                    // white.
                    updateChatMessageText(message)
                    chatMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    showTranslationState(true, supportTranslation = supportTranslation)
                }
            }

            // A positive updatedAt marks the message as edited.
            if (message is ChatMessage.SuccessBaseMessage && message.baseMessage.updatedAt > 0) {
                editedText.visibility = View.VISIBLE
            } else {
                editedText.visibility = View.GONE
            }

            clickListener?.let {
                // A subscription is made on each bind and the Disposable from subscribe is not
                // stored, which is what the CheckResult suppression on bind covers.
                itemView.clicks()
                    .subscribe {
                        clickListener.onUserMessageItemClick(message)
                    }
            }

            longClickListener?.let {
                // Returning true consumes the long press so no normal click follows it.
                chatMessage.setOnLongClickListener {
                    longClickListener.onUserMessageItemLongClick(message, position)
                    true
                }
            }
            // Trace: false→true with a non-blank cached translation shows it and calls
            // updateState; false→true with none calls translateRequest and leaves the text as is;
            // true→false restores the plain text and calls updateState. The label is refreshed
            // right after the flip, so it reads "show original" while a request is pending.
            translateMessageButton.setOnSafeClickListener {
                if (message is ChatMessage.SuccessBaseMessage) {
                    message.translated = !message.translated
                    updateTranslateErrorState(message)
                    val translatedMessage = message.translatedMessage
                    if (message.translated && !translatedMessage.isNullOrBlank()) {
                        chatMessage.text = message.linkedTranslationMessage?.linkedSpannable ?: message.translatedMessage
                        updateState(message)
                    } else if (message.translated) {
                        translateRequest(message)
                    } else {
                        chatMessage.text = message.linkedPlainMessage?.linkedSpannable ?: message.baseMessage.message
                        updateState(message)
                    }
                }
            }
        }
    }

    /**
     * Failure wins over the translated flag: a failed message shows the retry label and the error
     * box whatever translated says.
     */
    private fun updateTranslateErrorState(message: ChatMessage.SuccessBaseMessage) {
        val context = binding.root.context
        binding.translateErrorBox.visibility = if (message.translationFailed) View.VISIBLE else View.GONE
        binding.translateMessageButton.text = if (message.translationFailed) {
            context.getString(R.string.retry)
        } else {
            if (message.translated) {
                context.getString(R.string.show_original_text)
            } else {
                context.getString(R.string.edit_translate)
            }
        }
    }

    /**
     * Linked spannables are preferred over the raw strings so link spans survive; the translated
     * text is used only when the flag is set and a translation exists.
     */
    private fun updateChatMessageText(message: ChatMessage.SuccessBaseMessage) {
        binding.chatMessage.text =
            if (message.translated && message.translatedMessage != null) {
                message.linkedTranslationMessage?.linkedSpannable ?: message.translatedMessage
            } else {
                message.linkedPlainMessage?.linkedSpannable ?: message.baseMessage.message
            }
    }

    /**
     * The two modes are exclusive: the manual mode hides the second line and shows the button only
     * when supported; the preset mode shows the second line and always hides the button.
     */
    private fun showTranslationState(showManualTranslateView: Boolean, supportTranslation: Boolean) {
        if (showManualTranslateView) {
            hide(listOf(binding.translatedMessageLine, binding.translatedMessage))
            binding.translateMessageButton.visibility =
                if (supportTranslation) View.VISIBLE else View.GONE
        } else {
            show(listOf(binding.translatedMessageLine, binding.translatedMessage))
            hide(binding.translateMessageButton)
        }
    }

}
