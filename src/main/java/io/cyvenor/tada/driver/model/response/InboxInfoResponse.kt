/*
 * Gson-mapped inbox summary with the incomplete inbox items, an optional unread count, and
 * separate unread flags for news items and inbox items.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.model.InboxDetailModel

data class InboxInfoResponse (
    @SerializedName("incompleteInboxItems")
    val incompleteInboxItems: List<InboxDetailModel>,
    @SerializedName("unreadCount")
    val unreadCount: Int? = null,
    @SerializedName("hasUnreadNewsItem")
    val hasUnreadNewsItem: Boolean,
    @SerializedName("hasUnreadInboxItem")
    val hasUnreadInboxItem: Boolean
)
