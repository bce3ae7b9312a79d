/*
 * Holds the edits of scheduled text and file messages. Every field is nullable and starts null.
 * Neither class extends BaseMessageUpdateParams, so each declares data, custom type and mentions
 * itself, and only these two carry push, meta array and critical alert options.
 */
package com.sendbird.android.params

import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.PushOption
import app.message.SyncTarget

/** An edit of a text message that is still scheduled. */
class ScheduledUserMessageUpdateParams {
    /**
     * Nullable here, while the create params require a time.
     */
    var scheduledAt: Long? = null
    var message: String? = null
    var data: String? = null
    var customType: String? = null
    var mentionType: SyncTarget? = null
    var mentionedUserIds: List<String>? = null
    var pushNotificationDeliveryOption: PushOption? = null
    var metaArrays: List<MessageMetaArray>? = null
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    var translationTargetLanguages: List<String>? = null
}

/** An edit of a file message that is still scheduled. */
class ScheduledFileMessageUpdateParams {
    var scheduledAt: Long? = null
    /**
     * file and fileUrl are separate fields with no combined getter, unlike
     * ScheduledFileMessageCreateParams.fileUrlOrFile.
     */
    var file: java.io.File? = null
    var fileUrl: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
    var thumbnailSizes: List<com.sendbird.android.message.ThumbnailSize>? = null
    var data: String? = null
    var customType: String? = null
    var mentionType: SyncTarget? = null
    var mentionedUserIds: List<String>? = null
    var pushNotificationDeliveryOption: PushOption? = null
    var metaArrays: List<MessageMetaArray>? = null
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
}
