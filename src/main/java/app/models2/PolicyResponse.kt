package app.models2

import com.google.gson.annotations.SerializedName

/**
 * Body of the public price-format endpoint: the display scale point of each currency.
 */
data class PolicyResponse(
    @SerializedName("policies")
    val policies: List<PriceDisplayPolicy>,
)
