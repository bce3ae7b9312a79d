/*
 * Holds the params of a text message to send. They can be built empty, from text, or from a sent
 * UserMessage to send it again. copy gives an instance whose lists are separate from these.
 */
package com.sendbird.android.params

import app.message.UserMessage

/**
 * A text message to send, with the languages to translate it into and an optional poll.
 */
class UserMessageCreateParams() : BaseMessageCreateParams() {
    /**
     * Empty by default; the no-argument constructor leaves it so.
     */
    var message: String = ""
    var translationTargetLanguages: List<String>? = null
    var pollId: Long? = null
    var mentionedMessageTemplate: String? = null

    constructor(message: String) : this() {
        this.message = message
    }

    /** The params that send [userMessage] again. */
    internal constructor(userMessage: UserMessage) : this(userMessage.message) {
        // Takes these fields from the message. pushNotificationDeliveryOption, isPinnedMessage and
        // useFallbackApi keep their defaults rather than being read from it.
        data = userMessage.data
        customType = userMessage.customType
        mentionType = userMessage.mentionType
        mentionedUserIds = userMessage.mentionedUserIds
        metaArrays = userMessage.allMetaArrays
        parentMessageId = userMessage.parentMessageId
        appleCriticalAlertOptions = userMessage.appleCriticalAlertOptions
        replyToChannel = userMessage.isReplyToChannel
        translationTargetLanguages = userMessage.translationTargetLanguages
        // Null when the message has no poll.
        pollId = userMessage.poll?.id
    }

    /**
     * copyBaseFrom and toList copy the lists, so changing the copy's lists leaves these untouched.
     */
    fun copy(): UserMessageCreateParams = UserMessageCreateParams(message).also {
        it.copyBaseFrom(this)
        it.translationTargetLanguages = translationTargetLanguages?.toList()
        it.pollId = pollId
        it.mentionedMessageTemplate = mentionedMessageTemplate
    }

    /**
     * Mentions, poll and translation languages are not shown.
     */
    override fun toString(): String = "UserMessageCreateParams(message='$message', data=$data, customType=$customType)"
}
