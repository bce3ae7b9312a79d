/*
 * Holds one additional product record linked to a rental, with Gson mapping the snake_case JSON
 * keys and Parcelable letting Android components pass it along.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalProduct (
    @SerializedName("created_at") val created_at: String,
    @SerializedName("id") val id: Int,
    @SerializedName("product_type") val product_type: Int,
    @SerializedName("rental_id") val rental_id: Int,
    @SerializedName("updated_at") val updated_at: String
): Parcelable
