/*
 * Holds a profile-picture document record parsed from JSON, keeping the status as its raw string
 * and deriving the typed status on demand; that typed status then selects which application notice
 * to show.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProfilePictureDocumentModel(
        @SerializedName("id")
        val id: String,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("status")
        private val _status: String,
        @SerializedName("fullName")
        val fullName: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("pastProfilePicture")
        val pastProfilePicture: String? = null,
        @SerializedName("currentProfilePicture")
        val currentProfilePicture: String? = null,
        @SerializedName("newProfilePicture")
        val newProfilePicture: String? = null
        ) : Parcelable {
/**
 * Recomputed on each access; an unknown or missing raw value reads as IDLE.
 */
val status:ProfileDocumentStatus get() = ProfileDocumentStatus.fromValue(_status)
/**
 * Only a status that DocumentStatus2 classes as InReview yields Contact; every other status yields
 * Guide.
 */
fun toDescType(): ApplicationNotice {
        return if (DocumentStatus2.getDocumentStatus(status)==DocumentStatus2.InReview )ApplicationNotice.Contact else ApplicationNotice.Guide
    }
}
