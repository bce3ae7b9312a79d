/*
 * Helpers that turn place data into display values: a distance string, styled name/address text, a
 * fallback name, a place id and a badge stop type. The two text builders share one scheme. Inputs
 * that are both null or blank give an empty string. An address that already starts with the name
 * is shown alone. Otherwise the non-blank parts are joined, with a bold span on the name and a
 * normal-weight span on the address.
 */
package app.models2

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.google.maps.android.SphericalUtil
import app.models.Region
import app.util2.isNotNullNorEmpty
import com.google.android.gms.maps.model.LatLng

fun LocationInfoModel.getDistanceByLatLng(
    fromLat: Double?,
    fromLng: Double?,
    region: Region?,
    isMetricsSystem: Boolean
): String? {
    // This follows the same rule as LocationPoint's version: a distance is produced only when both
    // coordinates exist and the region is COLORADO.
    return if (fromLat != null && fromLng != null && region == Region.COLORADO) {
        getDistanceByMeter(
            SphericalUtil.computeDistanceBetween(
                LatLng(fromLat, fromLng),
                LatLng(latitude, longitude)
            ), region, isMetricsSystem
        )
    } else {
        null
    }
}

fun getNameAddressString(
    name: String?,
    address: String?,
    separator: CharSequence = ", "
): CharSequence {
    if (name.isNullOrBlank() && address.isNullOrBlank()) return ""
    // Example: name "Cafe" and address "Cafe Plaza, Main St" give the text "Cafe Plaza, Main St"
    // with bold over its first 4 characters.
    return if (name.isNotNullNorEmpty() && address.orEmpty().startsWith(name.orEmpty())) {
        // The address already begins with the name, so it is shown on its own.
        SpannableString(address.orEmpty()).apply {
            val boldLength = name?.length ?: 0
            setSpan(StyleSpan(Typeface.BOLD), 0, boldLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                StyleSpan(Typeface.NORMAL),
                length - boldLength,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } else {
        // Example: name "Home" and address "1 Elm St" give "Home, 1 Elm St", with bold over
        // characters 0 to 4 and normal weight over the last 8. A null name leaves only the address
        // in the text.
        arrayOf(name, address).filterNotNull()
            .filter { it.isNotBlank() }
            .joinToString(separator = separator)
            .let {
                SpannableString(it).apply {
                    name?.let {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            it.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The span is measured back from the end, so it lands on the address whatever
                    // the separator length.
                    address?.takeIf { it.isNotBlank() }?.let {
                        setSpan(
                            StyleSpan(Typeface.NORMAL),
                            length - it.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
    }
}

fun getNameAndFullAddressString(
    name: String?,
    fullAddress: String?,
    separator: CharSequence = ", "
): CharSequence {
    if (name.isNullOrBlank() && fullAddress.isNullOrBlank()) return ""
    // Unlike getNameAddressString, this branch sets no bold span, so the whole text is normal
    // weight.
    return if (name.isNotNullNorEmpty() && fullAddress.orEmpty().startsWith(name.orEmpty())) {
        // The full address already begins with the name, so it is shown on its own.
        SpannableString(fullAddress.orEmpty()).apply {
            setSpan(StyleSpan(Typeface.NORMAL), 0, fullAddress.orEmpty().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } else {
        arrayOf(name, fullAddress).filterNotNull()
            .filter { it.isNotBlank() }
            .joinToString(separator = separator)
            .let {
                SpannableString(it).apply {
                    name?.let {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            it.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    fullAddress?.takeIf { it.isNotBlank() }?.let {
                        setSpan(
                            StyleSpan(Typeface.NORMAL),
                            length - it.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
    }
}

/**
 * The name counts only if it is non-blank and not the literal text "null". Otherwise the address
 * is used, then an empty string, and a null receiver also gives an empty string.
 */
fun LocationInfoModel?.safeGetName() = this?.let { model ->
    model.name?.takeIf { it.isNotBlank() && it != "null" } ?: model.address.orEmpty()
} ?: ""

fun LocationInfoModel?.toNameAddressString(separator: CharSequence = ", ") = this?.let {
    getNameAddressString(it.name, it.address, separator)
} ?: ""

/**
 * _placeId takes precedence, with googlePlaceId as the fallback and an empty string when neither
 * is set.
 */
val LocationInfoModel.placeId: String
    get() = _placeId ?: googlePlaceId.orEmpty()

fun LocationInfoModel.toPlaceBadgeType(): StopType? {
    // allowanceType is first mapped to a DeliveryType, and a null allowanceType passes null on,
    // which yields null.
    return allowanceType?.let { DeliveryType.fromValue(it) }.toPlaceBadgeType()
}

fun DeliveryType?.toPlaceBadgeType(): StopType? {
    return when(this) {
        DeliveryType.PICKUP_ONLY -> StopType.PickUp
        DeliveryType.DROPOFF_ONLY -> StopType.DropOff
        // For anything else, just don't recognize it as either.
        else -> null
    }
}
