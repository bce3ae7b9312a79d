/*
 * A Gson-parsed result pairing an ok flag with a DriverModel, made Parcelable for passing between
 * components.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AgreedDriverModel(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("driver")
    val driver: DriverModel
) : Parcelable
