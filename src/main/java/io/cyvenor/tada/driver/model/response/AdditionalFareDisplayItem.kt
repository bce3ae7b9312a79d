/*
 * Holds one additional-fare entry parsed by Gson and turns it into a display label.
 * getTranslationString picks a string resource from displayKey, choosing the toll-fee resource by
 * region or by whether the ride is metered. It falls back to the server-sent displayName when the
 * key is null or the resource is missing.
 */
package io.cyvenor.tada.driver.model.response

import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import app.ui.toTollFeeTitleRes
import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalFareDisplayItem(
    @SerializedName("displayKey")
    val displayKey: AdditionalFareDisplayKey? = null,

    @SerializedName("displayName")
    val displayName: String = ""
) : Parcelable {
    companion object {
        val Default = AdditionalFareDisplayItem(AdditionalFareDisplayKey.Etc, "Others")
    }

    fun getTranslationString(
        context: Context,
        region: RegionConfiguration? = null,
        meteredFareRide: Boolean
    ): String {
        // Every AdditionalFareDisplayKey has a resource, so this reaches displayName only when
        // displayKey is null.
        return displayKey?.translationKeyRes?.let {
            try {
                // Toll fee labels depend on the region and on whether the ride is metered
                val key = if (displayKey == AdditionalFareDisplayKey.TollFee) {
                    region.toTollFeeTitleRes()
                } else if (displayKey == AdditionalFareDisplayKey.TollFeeHK) {
                    if (meteredFareRide) {
                        R.string.meter_toll_fee_message
                    } else {
                        R.string.extras_text
                    }
                } else {
                    it
                }
                context.getString(key)
            } catch (t: Resources.NotFoundException) {
                displayName
            }
        } ?: displayName
    }
}
