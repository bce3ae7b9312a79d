/*
 * Holds two Gson-mapped flags: whether the ticket list is available and whether an unread ticket
 * exists. Unlike its neighbours, this class is not parcelable.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

data class CheckIssueTicketAccessibilityResponse(
	@SerializedName("listAvailable")
	val listAvailable: Boolean,
	@SerializedName("unreadTicketExist")
	val unreadTicketExist: Boolean
)
