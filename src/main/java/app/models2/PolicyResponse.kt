package app.models2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Body of the public price-format endpoint: the display scale point of each currency.
 */
data class PolicyResponse(
    @c_2("policies")
    val policies: List<PriceDisplayPolicy>,
)
