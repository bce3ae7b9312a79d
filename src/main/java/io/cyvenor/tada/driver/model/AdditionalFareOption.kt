/*
 * Models one extra fare charge that Gson parses from the JSON fields type, price, title and
 * displayFareItem, and that is a Parcelable so it can pass between Android components. The raw
 * type code stays private and is exposed as an AdditionalFareType. getTranslationString chooses
 * the label shown for the charge.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import app.ui.toTollFeeTitleRes
import android.content.Context
import android.os.Parcelable
import io.cyvenor.tada.driver.model.response.AdditionalFareOptionsDisplayItem
import io.cyvenor.tada.driver.model.response.AdditionalFareOptionsDisplayKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalFareOption(
    @SerializedName("type")
    private val _type: Int,
    @SerializedName("price")
    val price: Double,
    @SerializedName("title")
    val title: String?,
    @SerializedName("displayFareItem")
    val displayFareItem: AdditionalFareOptionsDisplayItem = AdditionalFareOptionsDisplayItem.Default
) : Parcelable {

    /**
     * Not written to the parcel; it is computed from _type on every read, so
     * it always agrees with _type.
     */
    @IgnoredOnParcel
    val additionalFareType: AdditionalFareType get() = AdditionalFareType.fromValue(_type)

    fun getTranslationString(context: Context, region: RegionConfiguration?): String? {
        val fareOptionKey = displayFareItem.displayKey?.translationKeyRes
        // The label comes from the first of these that applies. A non-empty title wins. Next is
        // the display key's string resource, replaced by the region's toll-fee title when the key
        // is TollFee. Last is displayName, used when there is no key.
        return title?.takeIf { it.isNotEmpty() }
            ?: fareOptionKey?.let { res ->
                val resId = if (displayFareItem.displayKey == AdditionalFareOptionsDisplayKey.TollFee) {
                    region.toTollFeeTitleRes()
                } else res
                context.getString(resId)
            } ?: displayFareItem.displayName
    }
}
