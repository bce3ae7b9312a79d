package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import io.cyvenor.tada.driver.model.InboxDetailModel

/**
 * hasNext is false unless passed. inboxItems has no default.
 */
data class InboxResponse(
    @c_2("inboxItems")
    val inboxItems: List<InboxDetailModel>,
    @c_2("hasNext")
    val hasNext: Boolean = false
)
