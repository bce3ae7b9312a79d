package app.compose.util

import android.text.SpannableStringBuilder

import price.PriceDataSource
import app.models.Currency
import app.models.CurrencyDisplayMode
import app.models.TripPoint
import app.models.getDecimalFormatSymbolsFromLocale
import app.models2.PriceDisplayPolicy

import java.text.DecimalFormat
import java.text.NumberFormat

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PriceFormatterImpl(
    private val priceDataSource: PriceDataSource,
    private val coroutineScope: CoroutineScope
): PriceFormatter {

    /**
     * Every built pattern spans 10 digit positions before the grouping commas are inserted.
     */
    private val totalDigits: Int = 10
    /**
     * At most three fetches are launched over this object's lifetime. After that, uncached
     * currencies keep falling back to decimalFormatStr.
     */
    private var fetchAttempts: Int = 0
    private val maxFetchAttempts: Int = 3
    /**
     * This is keyed by currency code and is filled only by updatePriceFormatPattern.
     */
    private var patternCache: MutableMap<String, String> = mutableMapOf()

    /**
     * Add punctuation to a string of contiguous numbers to separate thousands place
     *
     * @param value A string of contiguous numbers
     * @return The number string with commas added
     */
    private fun groupThousands(value: String) = value.reversed().chunked(3).joinToString(",").reversed()

    /**
     * Add a currency string to a number in a specified position
     *
     * @receiver A formatted number string
     * @param currency The currency whose symbol or code is added
     * @param prefix A sign put in front of the result
     * @param currencyFormatType Whether the symbol or the code is used
     * @param tripPoint The position of the currency before or after the number
     * @return The input number string combined with the currency
     */
    private fun CharSequence.withCurrency(currency: Currency, prefix: String, currencyFormatType: CurrencyDisplayMode, tripPoint: TripPoint): CharSequence {
        val isCurrencyTypeSymbol = (currencyFormatType == CurrencyDisplayMode.SYMBOL)

        val currencyValue = if (isCurrencyTypeSymbol) currency.symbol else currency.code
        // A symbol touches the number ("$12"), while a code gets a space ("12 USD").
        val padding = if (isCurrencyTypeSymbol) "" else " "
        return when(tripPoint) {
            // DEFAULT lets the currency's symbolBeforeAmount choose the side. The sign prefix is
            // first in every branch, so -5 shows as "-$5", not "$-5".
            TripPoint.DEFAULT -> {
                if (currency.symbolBeforeAmount) {
                    SpannableStringBuilder("$prefix$currencyValue$padding")
                        .append(this)
                } else {
                    SpannableStringBuilder("${prefix}").append(this).append("$padding$currencyValue")
                }
            }
            TripPoint.END -> {
                SpannableStringBuilder("$prefix").append(this).append("$padding$currencyValue")
            }
            TripPoint.START -> {
                SpannableStringBuilder("$prefix$currencyValue$padding").append(this)
            }
        }
    }

    /**
     * Build a DecimalFormat pattern string for a specified scale point
     *
     * @param scaleFormatPoint The number of digits after the decimal point; when zero or
     * negative, its absolute value is the number of required trailing integer digits.
     * @return A DecimalFormat pattern string.
     */
    private fun buildDecimalPattern(scaleFormatPoint: Int): String {
        return when {
            // With no fraction digits, DecimalFormat rounds to an integer. Example: scale -2 gives
            // "#,###,###,#00", so 5 prints as "05".
            scaleFormatPoint <= 0 -> {
                val numberOfZeros = kotlin.math.abs(scaleFormatPoint)
                val integerDigit = totalDigits - numberOfZeros
                groupThousands("#".repeat(integerDigit) + "0".repeat(numberOfZeros))
            }
            else -> {
                // Example: scale 2 gives "#,###,###,##0.00", so 1234.5 prints as "1,234.50" under
                // comma and dot symbols.
                val decimal = "0".repeat(scaleFormatPoint)
                groupThousands("#".repeat(totalDigits-1) + "0") + ".$decimal"
            }
        }
    }

    /**
     * Obtain an existing pattern string from the cached map; when missing,
     * request a format update and fall back to the currency's own pattern
     *
     * @param currency A currency object
     * @return A decimal pattern string value
     */
    private fun getDecimalPattern(currency: Currency): String =
        patternCache[currency.code] ?: run {
            // The fetch runs asynchronously, so this call still returns the fallback, and only
            // later calls can see the cached pattern.
            updatePriceFormat()
            currency.decimalFormatStr
        }

    /**
     * Applies a decimal pattern to a decimal number
     *
     * @param price A non-negative decimal number
     * @param currency A currency object
     * @return A formatted number string
     */
    override fun applyCurrencyFormat(price: Double, currency: Currency): String {
        val decimalPattern = getDecimalPattern(currency)
        // The pattern always uses ',' and '.'; the locale symbols decide which characters are
        // actually printed.
        val format: NumberFormat = DecimalFormat(decimalPattern, getDecimalFormatSymbolsFromLocale())
        // Any formatting failure falls back to Double.toString, for example "1234.5".
        return try {
            format.format(price)
        } catch (e: Exception) {
            price.toString()
        }
    }

    /**
     * Apply a decimal pattern to a decimal number and add a currency code
     *
     * @param price A decimal number
     * @param currency A currency object
     * @param currencyFormatOrder The position of the currency before or after the number
     * @param currencyFormatType Whether the symbol or the code is used
     * @param transform A capability to wrap the formatted number at the time of formatting the price.
     * [transform] is a variable assigned with a function as its value - aka 'function types'
     * @return The number formatted according to a currency code and order
     */
    override fun applyPriceFormat(price: Double, currency: Currency, currencyFormatOrder: TripPoint, currencyFormatType: CurrencyDisplayMode, transform: ((CharSequence) -> CharSequence)?): CharSequence {
        // The sign is split off so it lands before the currency. Example: -5 with START and CODE
        // gives "-USD 5". transform never sees the minus sign.
        val prefix = if (price < 0) "-" else ""
        val receiverString: CharSequence = applyCurrencyFormat(abs(price), currency)
        return (transform?.invoke(receiverString) ?: receiverString).withCurrency(currency, prefix, currencyFormatType, currencyFormatOrder)
    }

    /**
     * Return a String value based on a numeric value and the scale of the currency
     *
     * @param price Numeric value
     * @param currency A currency object
     *
     * @return The number as it is when the scale is positive, else its integer part
     */
    override fun convertPriceToStringWithScale(price: Double, currency: Currency) =
        if (currency.scale > 0)
            /**
             * Example: at scale 2, 12.0 gives "12.0"; at scale 0, 12.9 gives "12", because toInt
             * truncates toward zero.
             */
            price.toString()
        else
            price.toInt().toString()

    /**
     * Fetch currency format from data source and update format patterns
     *
     */
    override fun updatePriceFormat() {
        // This returns before the fetch finishes. The attempt check and the increment happen
        // inside the coroutine, not at the call.
        coroutineScope.launch {
            if (fetchAttempts >= maxFetchAttempts) return@launch
            fetchAttempts += 1
            updatePriceFormatPattern(priceDataSource.getPriceFormat())
        }
    }

    /**
     * Existing entries for a currency are overwritten, so a later duplicate in the list wins.
     */
    fun updatePriceFormatPattern(list: List<PriceDisplayPolicy>) {
        list.forEach {
            patternCache[it.currency] = buildDecimalPattern(it.displayScalePoint)
        }
    }
}
