package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike its neighbours this is not Parcelable, so it cannot go into a Bundle as is.
 */
data class CheckIssueTicketAccessibilityResponse(
	@c_2("listAvailable")
	val listAvailable: Boolean,
	@c_2("unreadTicketExist")
	val unreadTicketExist: Boolean
)
