/*
 * Describes scheduled maintenance with a Gson-read flag plus an optional title, description and
 * news id. All three may be null, and the whole reply is parcelable.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckScheduledMaintenanceResponse(
	@SerializedName("maintenance")
	val maintenance: Boolean,
	@SerializedName("title")
	val title: String?,
	@SerializedName("description")
	val description: String?,
	@SerializedName("newsId")
	val newsId: String?
) : Parcelable
