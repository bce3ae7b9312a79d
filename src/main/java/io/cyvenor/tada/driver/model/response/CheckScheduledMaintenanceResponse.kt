package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The text fields are nullable, and nothing here requires them when maintenance is true.
 */
@Parcelize
data class CheckScheduledMaintenanceResponse(
	@c_2("maintenance")
	val maintenance: Boolean,
	@c_2("title")
	val title: String?,
	@c_2("description")
	val description: String?,
	@c_2("newsId")
	val newsId: String?
) : Parcelable
