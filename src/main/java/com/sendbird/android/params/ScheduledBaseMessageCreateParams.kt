/*
 * Holds the params of messages sent at a later time: a sealed base with the time and shared
 * fields, plus a text kind and a file kind. The base does not extend BaseMessageCreateParams, so
 * it has no parent message, pin or fallback fields and no copyBaseFrom.
 */
package com.sendbird.android.params

import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.PushOption
import app.message.SyncTarget

/**
 * A message to be sent at [scheduledAt].
 */
sealed class ScheduledBaseMessageCreateParams(var scheduledAt: Long) {
    var data: String? = null
    var customType: String? = null
    /**
     * Defaults to USERS, as in the immediate-send params.
     */
    var mentionType: SyncTarget = SyncTarget.USERS
    var mentionedUserIds: List<String>? = null
    var pushNotificationDeliveryOption: PushOption? = null
    var metaArrays: List<MessageMetaArray>? = null
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
}

/** A text message to be sent later. */
class ScheduledUserMessageCreateParams(scheduledAt: Long, var message: String) : ScheduledBaseMessageCreateParams(scheduledAt) {
    var translationTargetLanguages: List<String>? = null
    var pollId: Long? = null
}

/** A file message to be sent later. */
class ScheduledFileMessageCreateParams(scheduledAt: Long) : ScheduledBaseMessageCreateParams(scheduledAt) {
    var file: java.io.File? = null
    var fileUrl: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
    var thumbnailSizes: List<com.sendbird.android.message.ThumbnailSize>? = null

    /**
     * Computed on each read. fileUrl wins when both are set, so fileUrl "a" with a file gives
     * Left("a"). It is null when neither is set.
     */
    val fileUrlOrFile: app.json.Either<String, java.io.File>?
        get() = fileUrl?.let { app.json.Either.Left(it) } ?: file?.let { app.json.Either.Right(it) }
}
