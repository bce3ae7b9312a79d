/*
 * An additional product priced in SGD unless another currency is given; its product fields stay
 * null until setProductCode fills them.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalProductModel (
    val code: String,

    var product_code: String? = null,
    val type: Int,
    var product_type: Int? = null,
    val price: Double,
    val currency: String = "SGD",

    val meta: AdditionalProductMeta? = null
): Parcelable {

    // Copies code and type into the product fields
    fun setProductCode(): AdditionalProductModel {
        this.product_code = code
        this.product_type = type

        // Returns this same mutated instance rather than a copy.
        return this
    }

}
