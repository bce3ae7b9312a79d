/*
 * Display data for one fare option. isSelected is flipped in place by the adapter, and viewType
 * chooses which cell layout the item gets.
 */
package io.cyvenor.tada.driver.ui.finish

import app.models.Currency
import io.cyvenor.tada.driver.model.AdditionalFareType

data class OptionModel(
    val name: String = "",
    val type: AdditionalFareType,
    val price: Double,
    var isSelected: Boolean = false,
    var viewType: OptionPosition = OptionPosition.Mid,
    val currency: Currency? = Currency.SGD,
    val onlyPrice: Boolean = false,
    val priceText: CharSequence,
)
