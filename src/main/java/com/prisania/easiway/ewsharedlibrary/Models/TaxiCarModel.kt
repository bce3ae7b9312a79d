package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName

/**
 * One car a taxi company runs, as listed per company in the sg/taxi_cars.json asset.
 */
data class TaxiCarModel(
    @SerializedName("maker")
    val maker: String = "",
    @SerializedName("model")
    val model: String = "",
)
