package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import io.cyvenor.tada.driver.model.InboxDetailModel

/**
 * unreadCount is the only optional field. The list and both flags must be supplied.
 */
data class InboxInfoResponse (
    @c_2("incompleteInboxItems")
    val incompleteInboxItems: List<InboxDetailModel>,
    @c_2("unreadCount")
    val unreadCount: Int? = null,
    @c_2("hasUnreadNewsItem")
    val hasUnreadNewsItem: Boolean,
    @c_2("hasUnreadInboxItem")
    val hasUnreadInboxItem: Boolean
)
