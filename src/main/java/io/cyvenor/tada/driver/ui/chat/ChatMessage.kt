/*
 * Models each chat row as one of five cases: a delivered message wrapping a BaseMessage, a pending
 * text or file send, or the failed form of either pending send. A pending send becomes its failed
 * form through toFailedMessage, which carries over its text or url and its createdAt.
 */
package io.cyvenor.tada.driver.ui.chat

import android.os.Parcelable
import app.message.BaseMessage
import kotlinx.parcelize.Parcelize

/**
 * Every case supplies this timestamp, and ChatViewType compares these values by minute to group
 * neighbouring rows.
 */
sealed interface ChatMessage {
    val createdAt: Long

    @Parcelize
    data class FailedUserMessage(
        val message: String,
        override val createdAt: Long,
    ) : ChatMessage, LocalMessage, Parcelable

    @Parcelize
    data class FailedFileMessage(
        val url: String,
        override val createdAt: Long,
    ) : ChatMessage, LocalMessage, Parcelable

    @Parcelize
    data class LoadingUserMessage(
        val message: String,
        override val createdAt: Long,
    ) : ChatMessage, FailedMessageProvider, Parcelable {
        /**
         * The failed copy keeps the same createdAt, so its minute grouping matches the pending row
         * it replaces.
         */
        override fun toFailedMessage(): ChatMessage = FailedUserMessage(
            message = message,
            createdAt = createdAt,
        )
    }

    @Parcelize
    data class LoadingFileMessage(
        val url: String,
        override val createdAt: Long,
    ) : ChatMessage, FailedMessageProvider, Parcelable {
        override fun toFailedMessage(): ChatMessage = FailedFileMessage(
            url = url,
            createdAt = createdAt,
        )
    }

    /**
     * Unlike the other cases this one is not Parcelable, and its translation and link fields are
     * mutable vars, so they can be updated in place on the same instance.
     */
    data class SuccessBaseMessage(
        val baseMessage: BaseMessage,
        var translated: Boolean = false,
        var translationFailed: Boolean = false,
        var translatedMessage: String? = null,
        var linkedPlainMessage: LinkedMessage? = null,
        var linkedTranslationMessage: LinkedMessage? = null,
    ) : ChatMessage {
        /**
         * Read once from baseMessage when the wrapper is built, not re-read on each access.
         */
        override val createdAt: Long = baseMessage.createdAt
    }
}
