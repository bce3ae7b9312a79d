package com.sendbird.android.params

import app.message.SyncTarget

/**
 * What an edit of a sent message may change beside its content.
 */
abstract class BaseMessageUpdateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: SyncTarget? = null
    var mentionedUserIds: List<String>? = null
}
