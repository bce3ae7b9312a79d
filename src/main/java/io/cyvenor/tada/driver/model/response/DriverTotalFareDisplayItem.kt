/*
 * Holds one fare line (an amount, an optional display key and a fallback name), turns it into a
 * localized label, and can be written to and rebuilt from a Parcel. Both translation methods pick
 * the label the same way. A Hong Kong ride-fare line gets a resource chosen from the additional
 * fare items. Any other line uses the key's resource id, or displayName if there is no key, no id,
 * or the resource cannot be found. writeToParcel and CREATOR must keep the same field order.
 */
package io.cyvenor.tada.driver.model.response

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat
import io.cyvenor.tada.driver.model.RegionConfiguration
import com.google.gson.annotations.SerializedName

data class DriverTotalFareDisplayItem(
    @SerializedName("fare")
    val fare: Double = 0.0,
    @SerializedName("displayKey")
    val displayKey: DriverFareDisplayKey? = null,
    @SerializedName("displayName")
    val displayName: String = ""
) : Parcelable {

    /**
     * Passes true to getHkRideFareTextRes and returns the resource text as stored, so any HTML
     * markup stays in place.
     */
    private fun getHKRideFareHtmlLabel(
        context: Context,
        additionalFareItems: List<DriverTotalFareDisplayItem>?
    ): String {
        val res = getHkRideFareTextRes(additionalFareItems, true)
        return context.getString(res)
    }

    private fun getHKRideFareLabel(
        context: Context,
        meteredFareRide: Boolean,
        additionalFareItems: List<DriverTotalFareDisplayItem>?
    ): String {
        return if (meteredFareRide) {
            // String resource used as the label for metered ride fares
            context.getString(2131887505)
        } else {
            // Non-metered Hong Kong ride fares get their resource from the additional fare items.
            // The text is parsed as HTML in compact mode, and toString drops the markup so the
            // label is plain text.
            val res = getHkRideFareTextRes(additionalFareItems)
            val htmlString = context.getString(res)
            HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
        }
    }

    fun getTranslationHtmlString(
        context: Context,
        region: RegionConfiguration?,
        meteredFareRide: Boolean,
        additionalFareItems: List<DriverTotalFareDisplayItem>?
    ): String? {
        // Metered rides are left out here, so a metered Hong Kong ride fare falls through to the
        // key's HTML resource. The plain-text path below instead routes metered rides through
        // getHKRideFareLabel.
        return if (region == RegionConfiguration.HONGKONG && displayKey == DriverFareDisplayKey.RideFare && !meteredFareRide) {
            getHKRideFareHtmlLabel(context, additionalFareItems)
        } else {
            // Yields displayName in two cases. If displayKey or its HTML resource id is null, the
            // elvis operator applies. If the id points to a missing resource, the catch applies.
            displayKey?.translationKeyHtmlRes?.let {
                try {
                    context.getString(it)
                } catch (e: Resources.NotFoundException) {
                    displayName
                }
            } ?: displayName
        }
    }

    fun getTranslationString(
        context: Context,
        region: RegionConfiguration?,
        meteredFareRide: Boolean,
        additionalFareItems: List<DriverTotalFareDisplayItem>?
    ): String? {
        // Every Hong Kong ride-fare line, metered or not, goes through getHKRideFareLabel, which
        // picks between the metered label and the additional-fare text.
        return if (region == RegionConfiguration.HONGKONG && displayKey == DriverFareDisplayKey.RideFare) {
            getHKRideFareLabel(context, meteredFareRide, additionalFareItems)
        } else {
            displayKey?.translationKeyRes?.let {
                try {
                    context.getString(it)
                } catch (e: Resources.NotFoundException) {
                    displayName
                }
            } ?: displayName
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(this.fare)
        // Writes a 0/1 presence flag before the nested key. createFromParcel reads this flag to
        // decide whether a key follows.
        if (this.displayKey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.displayKey.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.displayName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverTotalFareDisplayItem> =
            object : Parcelable.Creator<DriverTotalFareDisplayItem> {
                override fun createFromParcel(source: Parcel): DriverTotalFareDisplayItem {
                    return DriverTotalFareDisplayItem(
                        source.readDouble(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            DriverFareDisplayKey.CREATOR.createFromParcel(source)
                        },
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<DriverTotalFareDisplayItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
