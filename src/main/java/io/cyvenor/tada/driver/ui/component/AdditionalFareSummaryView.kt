/*
 * Renders one fare row: a label, a formatted amount and a currency code. Each setViews overload
 * fills those same three texts from a different source: a raw fee and label, a ride option, an
 * available fare definition, or an entered AdditionalFare. The view keeps no state beyond its
 * inflated binding, so each call simply overwrites what the previous one wrote.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FareItemBinding
import app.ui.getAdditionalOptionText
import app.ui.getTypeTextString
import app.ui.toCurrency
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AdditionalFareType
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideOption
import app.models.Currency
import app.compose.util.PriceFormatter

open class AdditionalFareSummaryView : ConstraintLayout {

    private val binding by lazy { FareItemBinding.inflate(LayoutInflater.from(context), this, true) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setViews(
        priceFormatter: PriceFormatter,
        currency: Currency,
        fee: Double,
        label: String,
        isShowMinus: Boolean = false
    ) {
        binding.labelText.text = label
        // With isShowMinus, the fee is negated before formatting, so a fee of 5.0 is formatted as
        // -5.0.
        binding.valueText.text = priceFormatter.applyCurrencyFormat(
            price = if (isShowMinus) -fee else fee,
            currency = currency,
        )
        binding.currencyText.text = currency.code
    }

    fun setViews(
        priceFormatter: PriceFormatter,
        rideOption: RideOption,
    ) {
        // The ride option's currency string is converted with Currency.SGD passed to toCurrency.
        // The resolved currency drives both the formatting and the code shown.
        val currency = rideOption.currency.toCurrency(Currency.SGD)
        binding.labelText.text = rideOption.getAdditionalOptionText(context)
        binding.valueText.text = priceFormatter.applyCurrencyFormat(
            price = rideOption.price,
            currency = currency,
        )
        binding.currencyText.text = currency.code
    }

    fun setViews(
        priceFormatter: PriceFormatter,
        additionalFare: AvailableAdditionalFare,
        currency: Currency,
        region: RegionConfiguration?,
        meteredFareRide: Boolean = false,
    ) {
        val label = additionalFare.displayFareItem.getTranslationString(context, region, meteredFareRide)
        // A set price is shown as it is. Otherwise maxPrice is shown.
        val fee = additionalFare.price ?: additionalFare.maxPrice
        binding.labelText.text = label
        binding.valueText.text = priceFormatter.applyCurrencyFormat(
            price = fee,
            currency = currency,
        )
        binding.currencyText.text = currency.code
    }

    fun setViews(
        priceFormatter: PriceFormatter,
        additionalFare: AdditionalFare,
        currency: Currency,
        region: RegionConfiguration?
    ) {
        // Here the label comes from the type mapped out of the fare's type value, not from a
        // display item as in the overload above.
        val additionalFareType = AdditionalFareType.fromValue(additionalFare.type)
        val typeLabel = additionalFareType.getTypeTextString(context, region)
        val fee = priceFormatter.applyCurrencyFormat(
            price = additionalFare.price,
            currency = currency,
        )
        binding.labelText.text = typeLabel
        binding.valueText.text = fee
        binding.currencyText.text = currency.code
    }
}
