package com.sendbird.android.params

/**
 * An edit of a sent text message.
 */
class UserMessageUpdateParams() : BaseMessageUpdateParams() {
    var message: String? = null
    var mentionedMessageTemplate: String? = null

    constructor(message: String) : this() {
        this.message = message
    }
}
