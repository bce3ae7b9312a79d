/*
 * Gson-mapped reply with an ok flag, a hasUnread flag and an optional unread count.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

data class InboxCompleteResponse (
    @SerializedName("ok")
    val ok: Boolean = false,
    @SerializedName("hasUnread")
    val hasUnread: Boolean,
    @SerializedName("unreadCount")
    val unreadCount: Int? = null
)
