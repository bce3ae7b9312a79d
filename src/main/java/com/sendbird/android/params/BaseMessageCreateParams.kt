package com.sendbird.android.params

import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.PushOption
import app.message.SyncTarget
import app.user.User

/**
 * What every message to send carries beside its content: data, custom type, mentions, meta arrays,
 * the message it replies to and how the server pushes it.
 */
abstract class BaseMessageCreateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: SyncTarget = SyncTarget.USERS
    var mentionedUserIds: List<String>? = null
    var mentionedUsers: List<User>?
        get() = null
        set(value) { mentionedUserIds = value?.map { it.userId } }
    var pushNotificationDeliveryOption: PushOption? = null
    var metaArrays: List<MessageMetaArray>? = null
    var parentMessageId: Long = 0L
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    var replyToChannel: Boolean = false
    var isPinnedMessage: Boolean = false

    /** Whether a failed socket send goes through the REST API instead. */
    var useFallbackApi: Boolean = true

    protected fun copyBaseFrom(other: BaseMessageCreateParams) {
        data = other.data
        customType = other.customType
        mentionType = other.mentionType
        mentionedUserIds = other.mentionedUserIds?.toList()
        pushNotificationDeliveryOption = other.pushNotificationDeliveryOption
        metaArrays = other.metaArrays?.toList()
        parentMessageId = other.parentMessageId
        appleCriticalAlertOptions = other.appleCriticalAlertOptions
        replyToChannel = other.replyToChannel
        isPinnedMessage = other.isPinnedMessage
        useFallbackApi = other.useFallbackApi
    }
}
