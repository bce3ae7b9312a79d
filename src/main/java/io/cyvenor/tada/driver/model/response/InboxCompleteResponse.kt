package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * ok defaults to false and unreadCount to null, but hasUnread must always be passed.
 */
data class InboxCompleteResponse (
    @c_2("ok")
    val ok: Boolean = false,
    @c_2("hasUnread")
    val hasUnread: Boolean,
    @c_2("unreadCount")
    val unreadCount: Int? = null
)
