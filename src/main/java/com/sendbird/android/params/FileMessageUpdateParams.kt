package com.sendbird.android.params

/**
 * An edit of a sent file message's data, custom type or mentions.
 */
class FileMessageUpdateParams : BaseMessageUpdateParams()
