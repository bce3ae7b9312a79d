/*
 * Holds one delivery stop from a server response and turns it into display text: counts of parcel
 * sizes per stop, an address with its name in bold, and a tally of parcel types. It also writes
 * itself to a Parcel and reads itself back, so it can move between Android components.
 * createFromParcel must read fields in exactly the order writeToParcel writes them.
 */
package io.cyvenor.tada.driver.model.response

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.delivery.ParcelTypeDomainModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliverySize
import app.models2.LocationInfoModel
import serialization.SerializedKey
import app.util2.isNotNullNorEmpty

/**
 * Each field is bound by its SerializedKey name. The optional Prices and Users go into a Parcel
 * behind a presence flag, while priceForReceiver and pricePromptReturnForSender are required and
 * written without one.
 */
data class DeliveryLocationResponse(

    @SerializedKey("user") val user: User?,
    @SerializedKey("location") val location: LocationInfoModel?,
    @SerializedKey("status") val status: Int, //Delivery status in this location
    @SerializedKey("priceForReceiver") val priceForReceiver: Price,
    @SerializedKey("pricePromptReturnForSender") val pricePromptReturnForSender: Price,
    @SerializedKey("pricePromptPayOnPickupForSender") val pricePromptPayOnPickupForSender: Price?,
    @SerializedKey("priceSenderDiscountPrice") val priceSenderDiscountPrice: Price?,
    @SerializedKey("priceReceiverDiscountPrice") val priceReceiverDiscountPrice: Price?,
    @SerializedKey("deliveries") val deliveries: List<Delivery>,
    @SerializedKey("locationFullAddress") val locationFullAddress: String?,
    @SerializedKey("locationName") val locationName: String?,
    @SerializedKey("userFrom") val userFrom: User?,
    @SerializedKey("senderPaymentMethod") val senderPaymentMethod: String? = null,
    @SerializedKey("parcelId") val parcelId: String?

) : Parcelable {

    /**
     * Builds one text chunk per size that has at least one delivery, in the fixed order small,
     * medium, large, extra. Three small and one large give the two chunks from
     * delivery_size_with_symbol, joined by separator.
     */
    fun combineDeliverySize(context: Context, separator: String = " "): String {
        val deliverySizeSymbols = deliveries
            .map {
                DeliverySize.fromValue(it.size)
            }

        // A delivery whose size maps to none of these four constants adds to no count and so never
        // shows up in the result.
        val smallCount = deliverySizeSymbols.count { it == DeliverySize.SMALL }
        val mediumCount = deliverySizeSymbols.count { it == DeliverySize.MEDIUM }
        val largeCount = deliverySizeSymbols.count { it == DeliverySize.LARGE }
        val extraCount = deliverySizeSymbols.count { it == DeliverySize.EXTRA }

        // A size with a zero count yields an empty string, which the filter at the end drops, so
        // no extra separators appear.
        val smallText = context.run {
            if (smallCount > 0)
                getString(
                    R.string.delivery_size_with_symbol,
                    smallCount.toString(),
                    DeliverySize.SMALL
                        .let { getString(it.strRes) }
                ) else ""
        }
        val mediumText = context.run {
            if (mediumCount > 0)
                getString(
                    R.string.delivery_size_with_symbol,
                    mediumCount.toString(),
                    DeliverySize.MEDIUM
                        .let { getString(it.strRes) }
                ) else ""
        }
        val largeText = context.run {
            if (largeCount > 0)
                getString(
                    R.string.delivery_size_with_symbol,
                    largeCount.toString(),
                    DeliverySize.LARGE
                        .let { getString(it.strRes) }
                ) else ""
        }
        val extraText = context.run {
            if (extraCount > 0)
                getString(
                    R.string.delivery_size_with_symbol,
                    extraCount.toString(),
                    DeliverySize.EXTRA
                        .let { getString(it.strRes) }
                ) else ""
        }

        // If there are no deliveries, all four chunks are empty and the result is an empty string.
        return listOf(smallText, mediumText, largeText, extraText)
            .filter {
                it.isNotEmpty()
            }
            .run {
                joinToString(separator = separator)
            }
    }


    fun getBoldNameFullAddress(): CharSequence {
        // Returns an empty string only when both address and name are blank. The name on its own
        // is never returned.
        return if (locationFullAddress.isNullOrBlank() && locationName.isNullOrBlank()) {
            ""
        } else if (locationFullAddress.isNotNullNorEmpty() && locationFullAddress?.startsWith(
                locationName.orEmpty()
            ) == true
        ) {
            // Bolds the first locationName.length characters. With full address "Central Mall, 5
            // Main St" and name "Central Mall", the first 12 characters are bold. A null name
            // passes the startsWith check as an empty prefix and gives a zero-length span.
            SpannableString(locationFullAddress).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    locationName?.length ?: 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // Used when the address does not begin with the name. The address is shown without
            // bold, or as an empty string if it is null.
            locationFullAddress.orEmpty()
        }
    }

    /**
     * Returns null, not an empty string, when no delivery adds a label. Otherwise it returns the
     * labels joined by ", " with a count before each.
     */
    fun toParcelItemTypeList(parcelTypes: List<ParcelTypeDomainModel>): String? {
        return deliveries.map { delivery ->
            delivery.tagging?.let {

                // Both id lists are merged so a parcel type matches if either list holds its id.
                val tagIds = mutableListOf<String>().apply {
                    addAll(it.tagIds)
                    addAll(it.itemTagIds)
                }

                // The filter runs over parcelTypes, so a type counts at most once per delivery,
                // even if its id sits in both lists.
                parcelTypes
                    .filter {
                        tagIds.contains(it.id)
                    }
                    .map {
                        it.text
                    }
                    .toMutableList()
                    .apply {
                        // The delivery's free-text comment is counted like a type label when it
                        // passes isNotNullNorEmpty.
                        it.comment?.run {
                            if (isNotNullNorEmpty()) {
                                add(this)
                            }
                        }
                    }
            } ?: emptyList()
        }
            .fold(mutableListOf<String>()) { acc, list ->
                acc.addAll(list)
                // Flattens the per-delivery lists. A delivery without tagging adds nothing.
                acc
            }
            .groupingBy {
                it
            }
            .eachCount()
            .map {
                "${it.value} ${it.key}"
            }
            .let {
                if (it.isEmpty()) {
                    null
                } else {
                    it.joinToString()
                }
            }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryLocationResponse> =
            object : Parcelable.Creator<DeliveryLocationResponse> {
                // The argument order follows the constructor, and the reads follow the order of
                // writeToParcel. Any change to one must be made to the other.
                override fun createFromParcel(source: Parcel): DeliveryLocationResponse =
                    DeliveryLocationResponse(
                        if (source.readInt() != 0) {
                            // A flag of 0 means user was null, so nothing else was written for it.
                            User.CREATOR.createFromParcel(
                                source
                            )
                        } else {
                            null
                        },
                        source.readParcelable(
                            DeliveryLocationResponse::class.java.classLoader
                        ),
                        source.readInt(),
                        Price.CREATOR.createFromParcel(source),
                        Price.CREATOR.createFromParcel(source),
                        if (source.readInt() != 0) {
                            Price.CREATOR.createFromParcel(
                                source
                            )
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            Price.CREATOR.createFromParcel(
                                source
                            )
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            Price.CREATOR.createFromParcel(
                                source
                            )
                        } else {
                            null
                        },
                        MutableList(source.readInt()) { Delivery.CREATOR.createFromParcel(source) },
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) {
                            User.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<DeliveryLocationResponse?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    /**
     * Each nullable User or Price is written as a 0 or 1 flag, followed by the object only when
     * the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (user == null) {
            writeInt(0)
        } else {
            writeInt(1)
            user.writeToParcel(this, flags)
        }
        // The location is written with writeParcelable, which stores its class, so
        // createFromParcel reads it back with this class's classLoader.
        writeParcelable(location, flags)
        writeInt(status)
        priceForReceiver.writeToParcel(this, flags)
        pricePromptReturnForSender.writeToParcel(this, flags)
        if (pricePromptPayOnPickupForSender == null) {
            writeInt(0)
        } else {
            writeInt(1)
            pricePromptPayOnPickupForSender.writeToParcel(this, flags)
        }
        if (priceSenderDiscountPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            priceSenderDiscountPrice.writeToParcel(this, flags)
        }
        if (priceReceiverDiscountPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            priceReceiverDiscountPrice.writeToParcel(this, flags)
        }
        // The size comes before the entries so the reader knows how many Delivery objects to
        // rebuild.
        writeInt(deliveries.size)
        deliveries.forEach { it.writeToParcel(this, flags) }
        // The strings go in with writeString and need no flag, as a Parcel stores null strings
        // directly.
        writeString(locationFullAddress)
        writeString(locationName)
        if (userFrom == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userFrom.writeToParcel(this, flags)
        }
        // These two strings come last, matching the final two readString calls in
        // createFromParcel.
        writeString(senderPaymentMethod)
        writeString(parcelId)
    }
}
