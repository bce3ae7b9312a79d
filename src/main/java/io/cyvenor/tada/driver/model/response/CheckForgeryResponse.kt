/*
 * Wraps a forgery-check reply: Gson stores the raw result text in a private field, and the public
 * result property turns it into a CheckResult.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckForgeryResponse(
    @SerializedName("result")
    private val _result: String,
    @SerializedName("message")
    val message: String?
) : Parcelable {
    /**
     * This is computed again on every read and is not cached. Because the text is uppercased
     * first, "success" maps to SUCCESS.
     */
    val result: CheckResult
        get() = CheckResult.fromText(_result)
}
