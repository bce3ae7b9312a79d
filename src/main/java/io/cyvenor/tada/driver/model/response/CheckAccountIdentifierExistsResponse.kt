/*
 * Reports whether an account identifier already exists: Gson fills a boolean flag and an optional
 * list of ExistingIdentifier entries, and the whole reply is parcelable.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import io.cyvenor.tada.driver.model.ExistingIdentifier
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckAccountIdentifierExistsResponse(
        @SerializedName("exists")
        val exists: Boolean,
        @SerializedName("existing")
        val existing: List<ExistingIdentifier>?
) : Parcelable
