package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import androidx.annotation.Keep
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProfilePictureDocumentModel(
        @c_2("id")
        val id: String,
        @c_2("uuid")
        val uuid: String,
        @c_2("status")
        private val _status: String,
        @c_2("fullName")
        val fullName: String,
        @c_2("email")
        val email: String,
        @c_2("phone")
        val phone: String,
        @c_2("pastProfilePicture")
        val pastProfilePicture: String? = null,
        @c_2("currentProfilePicture")
        val currentProfilePicture: String? = null,
        @c_2("newProfilePicture")
        val newProfilePicture: String? = null
        ) : Parcelable {
/**
 * Derived on every read from the raw status string, so an unrecognised status shows as IDLE.
 */
val status:ProfileDocumentStatus get() = ProfileDocumentStatus.fromValue(_status)
fun toDescType(): ApplicationNotice {
        // Only a status that DocumentStatus2 classes as InReview gives Contact; every other status
        // gives Guide.
        return if (DocumentStatus2.getDocumentStatus(status)==DocumentStatus2.InReview )ApplicationNotice.Contact else ApplicationNotice.Guide
    }
}
