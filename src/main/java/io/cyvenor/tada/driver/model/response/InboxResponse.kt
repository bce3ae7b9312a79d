/*
 * Gson-mapped list of inbox items, with a hasNext flag that defaults to false.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.model.InboxDetailModel

data class InboxResponse(
    @SerializedName("inboxItems")
    val inboxItems: List<InboxDetailModel>,
    @SerializedName("hasNext")
    val hasNext: Boolean = false
)
