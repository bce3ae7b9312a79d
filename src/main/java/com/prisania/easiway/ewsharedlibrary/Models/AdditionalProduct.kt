package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * All five fields are non-null, so every value must be present whenever one is built.
 */
@Parcelize
data class AdditionalProduct (
    @c_2("created_at") val created_at: String,
    @c_2("id") val id: Int,
    @c_2("product_type") val product_type: Int,
    @c_2("rental_id") val rental_id: Int,
    @c_2("updated_at") val updated_at: String
): Parcelable
