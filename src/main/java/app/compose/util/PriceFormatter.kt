/*
 * Declares how prices become text for a currency.
 */
package app.compose.util

import app.models.Currency
import app.models.CurrencyDisplayMode
import app.models.TripPoint

interface PriceFormatter {

    fun applyCurrencyFormat(price: Double, currency: Currency): String
    fun convertPriceToStringWithScale(price: Double, currency: Currency): String
    fun updatePriceFormat()

    /**
     * Defaults put the currency code after the amount; transform, when given, can wrap the
     * formatted number before the currency is added.
     */
    fun applyPriceFormat(
        price: Double,
        currency: Currency,
        currencyFormatOrder: TripPoint = TripPoint.END,
        currencyFormatType: CurrencyDisplayMode = CurrencyDisplayMode.CODE,
        transform: ((CharSequence) -> CharSequence)? = null
    ): CharSequence
}
