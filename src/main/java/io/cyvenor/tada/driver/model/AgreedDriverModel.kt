package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A plain class rather than a data class, so equality is by reference.
 */
@Parcelize
class AgreedDriverModel(
    @c_2("ok")
    val ok: Boolean,
    @c_2("driver")
    val driver: DriverModel
) : Parcelable
