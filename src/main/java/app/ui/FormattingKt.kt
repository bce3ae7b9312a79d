/*
 * Top-level extension and helper functions for the UI layer. They map transaction statuses to
 * color and string resources and format prices, distances, rates, ordinals and week dates as
 * display text. They also convert region codes and currencies to locales, and provide small view,
 * keyboard, resource, bitmap and multipart-upload helpers. Several number formatters take their
 * symbols from getDecimalFormatSymbolsFromLocale, so they always print US separators. Region and
 * currency lookups form a chain: toLocale maps a region code to a Locale, Currency.locale maps a
 * currency to a Locale, and fromRegion matches the two to pick a currency. No function keeps
 * state; each call builds its own formatter or map.
 */
package app.ui

import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.bank.display.AppResources
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.extension.toLocalizedString
import app.extension.toWrapKiloMeter
import distance.Kilometer
import app.models.CarBrand
import app.models.Currency
import app.models2.LocationInfoModel
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.TextView
import com.ibm.icu.text.RuleBasedNumberFormat
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.Price
import io.cyvenor.tada.driver.model.response.RideModel
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import timber.log.Timber

/**
 * Pending and the two failure states get a background color, and REJECTED and FAILED share the
 * same red. APPROVED yields null, so callers must handle the case where there is no color.
 */
@ColorRes
fun TransactionStatus.getStatusBackgroundColorId(): Int? = when (this) {
    TransactionStatus.PENDING    -> R.color.orange_ec9b26
    TransactionStatus.REJECTED,
    TransactionStatus.FAILED     -> R.color.red_dc4245
    TransactionStatus.APPROVED   -> null
}

@ColorRes
fun TransactionStatus.getStatusTextColorId(isNeedBackground: Boolean = false): Int? = when (this) {
    // The flag chooses between two color ids for each status, and APPROVED returns null whichever
    // value is passed.
    TransactionStatus.PENDING    -> if (isNeedBackground) R.color.orange_white else R.color.grayb7
    TransactionStatus.REJECTED,
    TransactionStatus.FAILED     -> if (isNeedBackground) R.color.red_white else R.color.red_dc4245
    TransactionStatus.APPROVED   -> null
}

@StringRes
fun TransactionStatus.getStatusStringId(itemType: TransactionType?): Int? = when (this) {
    // Only PENDING depends on the item type. A RIDE shows the pending text, while any other type,
    // including a null type, shows the scheduled text.
    TransactionStatus.PENDING    -> if (itemType == TransactionType.RIDE) R.string.pending_text else R.string.scheduled_text
    TransactionStatus.REJECTED   -> R.string.rejected_text
    TransactionStatus.FAILED     -> R.string.failed_text
    TransactionStatus.APPROVED   -> null
}

/**
 * Only the coordinates are carried over, and the first constructor argument is passed as null.
 */
fun LatLngPoint.toLocationInfoModel() = LocationInfoModel(null, latitude = latitude, longitude = longitude)

/**
 * With no target, the string form of the whole text is the target.
 */
fun CharSequence.applyBold(target: String? = null): CharSequence =
    SpannableString(this).bold(target ?: toString())

fun CharSequence.fontSize(target: String? = null, fontSize: Int, resourceProvider: AppResources): CharSequence =
    SpannableString(this).fontSize(resourceProvider, fontSize, target ?: toString())

/**
 * CAMBODIA is forced to USD. Going through fromRegion would map a "KH" code to km_KH and then to
 * KHR.
 */
fun getDeliveryCurrencyByRegion(region: RegionConfiguration) =
    when (region) {
        RegionConfiguration.CAMBODIA -> Currency.USD
        else -> fromRegion(region.code)
    }

/**
 * A string longer than the limit is cut and gets "..." added, so the result can be up to length +
 * 3 characters. For example, "abcdef" with 3 gives "abc...". A string exactly at the limit is
 * returned unchanged.
 */
fun String.takeWithElipse(length: Int) =
    if (this.length > length) take(length) + "..."
    else this

/**
 * The ride's own field wins, and the pickUp object's name is only the fallback.
 */
fun RideModel.pickUpName(): String? = pickUpName ?: pickUp?.name

fun RideModel.pickUpAddress(): String? = pickUpAddress ?: pickUp?.address

/**
 * getPackageInfo throws NameNotFoundException for an absent package, and that exception is turned
 * into false.
 */
fun Context.isPackageInstalled(packageName: String) = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * A null price gives an empty string. Currency codes that toCurrency does not recognize fall back
 * to KHR.
 */
fun Price?.toSecondIncludeString(priceFormatter: PriceFormatter) = this?.run {
    val currencyFrom = currency.toCurrency(Currency.KHR)
    val currencyTo = secondCurrency.toCurrency(Currency.KHR)

    var formatPrice = priceFormatter.applyPriceFormat(value, currencyFrom).toString()

    // The second amount is appended in parentheses only when both the second value and the second
    // currency are present, which gives the form "primary (second)".
    if (secondValue != null && secondCurrency != null) {
        formatPrice += " (${priceFormatter.applyPriceFormat(secondValue.toDouble(), currencyTo)})"
    }

    formatPrice
} ?: ""

/**
 * Only the year, month and day fields are compared, each in its own DateTime's zone, so the time
 * of day is ignored.
 */
fun DateTime.isSameDay(compareDate: DateTime): Boolean =
    year == compareDate.year && monthOfYear == compareDate.monthOfYear && dayOfMonth == compareDate.dayOfMonth

/**
 * Null input returns an empty string rather than "0".
 */
fun Number?.toDistance(useMetricSystem: Boolean = true): String {
    this ?: return ""

    val value = Kilometer(toFloat().toWrapKiloMeter())

    // Miles are shown only for the Coop brand with useMetricSystem false. Every other brand and
    // flag combination shows KM.
    return when (BrandExtensions.getBrandType()) {
        CarBrand.Tada -> {
            "${value.toString(2)} KM"
        }
        CarBrand.Coop -> {
            if (useMetricSystem) {
                "${value.toString(2)} KM"
            } else {
                "${value.toMile().toString(2)} MI"
            }
        }
        else -> {
            "${value.toString(2)} KM"
        }
    }
}

/**
 * @return Distance with format "###,##0.00"
 */
fun Number.toDistanceString(): String {
    val decimalSymbols = getDecimalFormatSymbolsFromLocale()
    // The symbols are US, so 1234.5 formats as "1,234.50".
    val formatter = DecimalFormat("###,##0.00", decimalSymbols)
    return formatter.format(this)
}

fun Number?.toDistanceWithAmountBold(useMetricSystem: Boolean = true): SpannableStringBuilder {

    // Null counts as zero, so the result is never empty.
    val value = Kilometer((this?.toFloat() ?: 0.0f).toWrapKiloMeter())

    val brandType = BrandExtensions.getBrandType()

    var distanceValue = ""

    when (brandType) {
        CarBrand.Tada -> {
            distanceValue = value.toString(2)
        }
        CarBrand.Coop -> {
            if (useMetricSystem) {
                distanceValue = value.toString(2)
            } else {
                distanceValue = value.toMile().toString(2)
            }
        }
        else -> {
            distanceValue = value.toString(2)
        }
    }

    val distance = when (brandType) {
        CarBrand.Tada -> {
            "$distanceValue KM"
        }
        CarBrand.Coop -> {
            if (useMetricSystem) {
                "$distanceValue KM"
            } else {
                "$distanceValue MI"
            }
        }
        else -> {
            "$distanceValue KM"
        }
    }

    // The text starts with distanceValue, so indexOf returns 0 and the span covers exactly the
    // number. The unit suffix stays in normal weight.
    val str = SpannableStringBuilder(distance).apply { setSpan(StyleSpan(Typeface.BOLD),
        indexOf(distanceValue), distanceValue.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
    return str
}

// Always US symbols, whatever locale is passed
fun getDecimalFormatSymbolsFromLocale(locale: Locale? = null): DecimalFormatSymbols {
    return DecimalFormatSymbols.getInstance(Locale.US)
}

/**
 * The pattern comes from the caller, but the separators are still US.
 */
fun Number.toFormatString(format: String): String =
    DecimalFormat(format, getDecimalFormatSymbolsFromLocale()).format(this)

/**
 * The "##" fraction drops trailing zeros, so 1234.5 gives "1,234.5" and 2.0 gives "2".
 */
fun Float.toPrettyString(): String =
    DecimalFormat("###,###.##", getDecimalFormatSymbolsFromLocale()).format(this)

fun Price.toPrettyString(userCurrency: Currency? = null): String {
    // The user's currency locale takes priority over the price's own currency. The decimal and
    // grouping symbols then follow that locale, unlike the US-only helpers.
    val decimalSymbols = userCurrency?.let { DecimalFormatSymbols.getInstance(it.locale()) }
        ?: DecimalFormatSymbols.getInstance(Currency.fromName(currency).locale())
    return DecimalFormat("#.##", decimalSymbols).format(value)
}

fun Double.toPrettyNumberString(locale: Locale? = null) = DecimalFormat("#.##", getDecimalFormatSymbolsFromLocale(locale)).format(this)

/**
 * Always exactly one decimal, with at least one integer digit, so 3.0 gives "3.0".
 */
fun Double.toPointString(locale: Locale? = null) =
        DecimalFormat("###,###0.0", getDecimalFormatSymbolsFromLocale(locale)).format(this)

fun Double.toPrettyString(locale: Locale? = null) =
        DecimalFormat("###,###.##", getDecimalFormatSymbolsFromLocale(locale)).format(this)

fun Double.fareText(currency: Currency?, displayRange: Boolean = false, useEngCurrency: Boolean = false): String {

    // A null currency gives an empty key, and the result then has a stray space beside the amount.
    val key = if (useEngCurrency) {
        currency?.name ?: ""
    } else {
        currency?.code ?: ""
    }

    // Only SGD with displayRange shows a range from 90% to 115% of the fare. For example, 10.0
    // gives "9 ~ 11.5".
    val amount =
        if (currency == Currency.SGD && displayRange) {
            "${(this * 0.90).toPrettyString(currency?.locale())} ~ ${(this * 1.15).toPrettyString(currency?.locale())}"
        } else {
            this.toPrettyString(currency?.locale())
        }

    // The comparison with false puts the key first when the currency is null. The amount comes
    // first only when symbolBeforeAmount is exactly false.
    return when (currency?.symbolBeforeAmount != false) {
        true -> "$key $amount"
        false -> "$amount $key"
    }
}

fun DateTime.getPrettyStartDateOfWeek(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
    // The year is taken from the week's start day, so a week crossing New Year shows that day's
    // year.
    val year = DateTime(getStartDateOfWeek().year, 1, 1, 0, 0).toLocalizedString(dateTimeLocalizeFormatter, "yyyy")
    // The day is zero-padded to two digits and the month uses its short name in the given locale.
    val currentDate = getStartDateOfWeek()
    return "${currentDate.dayOfMonth.toString().padStart(2, '0')} ${currentDate.monthOfYear().getAsShortText(locale)}, $year"
}

fun DateTime.getPrettyEndDateOfWeek(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
    // As with the start date, the year shown comes from the week's end day.
    val year = DateTime(getEndDateOfWeek().year, 1, 1, 0, 0).toLocalizedString(dateTimeLocalizeFormatter, "yyyy")
    val currentDate = getEndDateOfWeek()
    return "${currentDate.dayOfMonth.toString().padStart(2, '0')} ${currentDate.monthOfYear().getAsShortText(locale)}, $year"
}

fun DateTime.getStartDateOfWeek(): DateTime {
    // Joda numbers days from Monday = 1 to Sunday = 7, so weeks start on Monday. A Wednesday (3)
    // moves back 2 days, and the time of day is kept.
    return minusDays(dayOfWeek - 1)
}

fun DateTime.getEndDateOfWeek(): DateTime {
    // This reduces to 7 - dayOfWeek, so a Wednesday moves forward 4 days to Sunday.
    return plusDays(6 - (dayOfWeek - 1))
}

fun DateTime.toPrettyDate(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
    // The date is rebuilt as the first of January so that the formatter only ever renders the
    // year.
    val year = DateTime(year, 1, 1, 0, 0).toLocalizedString(dateTimeLocalizeFormatter, "yyyy")
    return "${dayOfMonth.toString().padStart(2, '0')} ${monthOfYear().getAsShortText(locale)}, $year"
}

fun Resources.getColorM(@ColorRes id: Int, theme: Resources.Theme): Int {
    // Resources.getColor(id, theme) exists from API 23. The older call ignores the theme.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.getColor(id, theme)
    } else {
        this.getColor(id)
    }
}

fun Resources.getDrawableM(@DrawableRes id: Int, theme: Resources.Theme): Drawable {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The !! turns a null drawable into a NullPointerException.
        this.getDrawable(id, theme)!!
    } else {
        this.getDrawable(id)!!
    }
}

/**
 * The extension compiles to the same static JVM signature as this top-level function, so JvmName
 * gives it a separate name for the JVM.
 */
@JvmName("colorMOf")
fun getColorM(resources: Resources, @ColorRes id: Int, theme: Resources.Theme): Int = resources.getColorM(id, theme)

@JvmName("drawableMOf")
fun getDrawableM(resources: Resources, @DrawableRes id: Int, theme: Resources.Theme): Drawable =
    resources.getDrawableM(id, theme)

fun Context.drawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

/**
 * The pixel value is truncated toward zero. For example, 10 dp at density 2.625 gives 26.25 and
 * then 26.
 */
fun Number.dp2px(resources: Resources) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    resources.displayMetrics
).toInt()
fun Number.dp2px(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    context.resources.displayMetrics
).toInt()

/**
 * The first view whose background shares the selected drawable's constant state returns true. An
 * empty list returns false, and the drawable is reloaded for each view.
 */
fun List<View>.checkItemFilterSelected(context: Context): Boolean {

    forEach {
        val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.item_car_type_filter_selected)
        if (it.background.constantState == backgroundDrawable?.constantState) {
            return true
        }
    }

    return false

}

fun List<TextView>.resetFilterBackground(context: Context) {
    forEach {
        // The list version resets the text to gray_9, while the single-view reset uses grayb7.
        it.setTextColor(context.resources.getColorM(R.color.gray_9, context.theme))
        it.setBackgroundResource(R.drawable.item_car_type_filter)
    }
}

fun List<TextView>.setFilterBackground(context: Context) {
    forEach {
        it.setTextColor(context.resources.getColorM(R.color.orange_white, context.theme))
        it.setBackgroundResource(R.drawable.item_car_type_filter_selected)
    }
}

fun TextView.resetFilterBackground(context: Context) {
    setTextColor(context.resources.getColorM(R.color.grayb7, context.theme))
    setBackgroundResource(R.drawable.item_car_type_filter)
}

fun TextView.setFilterBackground(context: Context) {
    setTextColor(context.resources.getColorM(R.color.orange_white, context.theme))
    setBackgroundResource(R.drawable.item_car_type_filter_selected)
}

/**
 * When currency is KHR, display price should be rounded to 50
 */
fun Currency.roundPrice(price: Double): Double = when (this) {
    // roundTo truncates to a multiple of 50, so 1234 becomes 1200 rather than the nearest
    // multiple.
    Currency.KHR -> price.roundTo(50)
    else -> price
}

fun Double.ceilTo(number: Int): Double {
    // Rounds up to the next multiple, so 101 with 50 gives 2.02, then 3, then 150.
    val div = this / number
    return Math.ceil(div) * number
}

fun Float.ceilTo(number: Int): Double {
    return toDouble().ceilTo(number)
}

fun Double.roundTo(number: Int): Double {
    // The fraction is dropped before the integer division, so 1249.9 with 50 gives 1249 / 50 = 24,
    // then 1200. Negative values move toward zero, and a zero argument throws ArithmeticException.
    val ceil = toInt() / number
    return ceil * number.toDouble()
}

fun String.nameLimitCheck(): Boolean =
    this.toByteArray().size >= 80

fun String.cropEightyBytes(): String {
    val byteArray = this.toByteArray()
    val result = if (byteArray.size > 80) {
        // Only inputs longer than 80 bytes are rebuilt from their first 80 bytes. Shorter inputs
        // are returned as they are.
        String(byteArray, 0, 80, Charsets.UTF_8)
    } else {
        null
    }
    return result ?: this
}

internal fun String.replaceRangeChar(startIndex: Int = 0, endIndex: Int = this.length, replacement: String): String {
    val replaced = StringBuilder()
    replaced.append(this.substring(0, startIndex))
    // Each index in the half-open range [startIndex, endIndex) becomes one copy of the
    // replacement, so "123456" with (2, 4, "*") gives "12**56". Indices outside the string make
    // substring throw.
    for (c in startIndex..endIndex - 1) {
        replaced.append(replacement)
    }
    replaced.append(this.substring(endIndex, this.length))
    return replaced.toString()
}

fun String?.isValidEmail(): Boolean =
    !this.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.getCountryIsoCode(context: Context): String {
    val phoneUtil = PhoneNumberUtil.createInstance(context)
    // A leading "+" lets the parser work without a default region. For example, "6591234567" gives
    // "+65", and parse failures give an empty string. A new PhoneNumberUtil is created on every
    // call.
    val validNumber = if (this.startsWith("+")) this else "+$this"

    return try {
        val phoneNumber = phoneUtil.parse(validNumber, null)
        "+${phoneNumber.countryCode}"
    } catch (e: NumberParseException) {
        ""
    }
}

fun Context.requestFocusAndShowSoftKeyboard(editText: EditText) {
    // The focus request and keyboard call run 100 ms later on the view's queue rather than
    // immediately.
    editText.postDelayed({ onRequestFocusDelayed(editText, this) }, 100)
}

private fun onRequestFocusDelayed(text: EditText, context: Context) {
    text.requestFocus()
    // The nullable cast lets a missing service skip showing the keyboard instead of throwing.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
}

fun Int?.isMoreThanOne(): Boolean {
    // Null counts as 0, so the result is true for 1 and above.
    return (this ?: 0) >= 1
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun String?.notNull(): String {
    return this ?: ""
}

/**
 * The lookup goes from region code to currency to locale, so unknown codes end up at SGD and
 * en_SG.
 */
fun String.getLocale(): Locale = fromRegion(this).locale()

fun getWeeklyDayAdapterValue(): List<List<DateTime>> {
    val now = DateTime.now()
    // week list
    return (0..12).map { now.minusDays(it * 7) }.map<DateTime, List<DateTime>> {
        // every day of the selected week
        val startDay = it.minusDays(it.dayOfWeek - 1)
        // This equals 7 - dayOfWeek, the same end day as getEndDateOfWeek.
        val endDay = it.plusDays(6 - it.dayOfWeek + 1)
        (0..Days.daysBetween(startDay.withTimeAtStartOfDay(), endDay.withTimeAtStartOfDay()).days).map { d -> startDay.plusDays(d) }
    }.toList()
}

fun Int.getLocalizedOrdinalNumbers(locale: Locale? = null): String =
    RuleBasedNumberFormat(locale ?: Locale.getDefault(), RuleBasedNumberFormat.ORDINAL).format(this)

fun getSoundUri(@RawRes rawId: Int, packageName: String): Uri {
    // The raw resource id is embedded as a number in an android.resource URI.
    return Uri.parse("android.resource://$packageName/$rawId")
}

/**
 * Null becomes an empty string. Only space characters are removed and the rest is uppercased, so "
 * a b " gives "AB".
 */
fun String?.replaceWhitespace() = this.orEmpty().trim().replace(" ", "").uppercase()

fun String?.toLocale(): Locale =
    when (this?.uppercase(Locale.getDefault())) {
        "US", "CO" -> Locale("en", "US")
        "KH" -> Locale("km", "KH")
        "SG" -> Locale("en", "SG")
        "VN" -> Locale("vi", "VN")
        "CN" -> Locale("zh", "CN")
        "HK" -> Locale("zh", "HK")
        "ID" -> Locale("id", "ID")
        "TH" -> Locale("th", "TH")
        "ET" -> Locale("am", "ET")
        // Default is SG
        else -> Locale("en", "SG")
    }

fun String?.toCurrency(): Currency? =
    when (this?.uppercase(Locale.ROOT)) {
        Currency.SGD.name -> Currency.SGD
        Currency.KHR.name -> Currency.KHR
        Currency.VND.name -> Currency.VND
        Currency.CNY.name -> Currency.CNY
        Currency.HKD.name -> Currency.HKD
        Currency.THB.name -> Currency.THB
        Currency.IDR.name -> Currency.IDR
        Currency.USD.name -> Currency.USD
        Currency.ETB.name -> Currency.ETB
        else -> null
    }

fun String?.toCurrency(defaultCurrency: Currency): Currency = this.toCurrency() ?: defaultCurrency

/**
 * fromRegion depends on these locales matching the ones produced by toLocale. Null and any other
 * value fall back to en_SG.
 */
fun Currency?.locale(): Locale = when (this) {
    Currency.SGD -> Locale("en", "SG")
    Currency.KHR -> Locale("km", "KH")
    Currency.VND -> Locale("vi", "VN")
    Currency.CNY -> Locale("zh", "CN")
    Currency.HKD -> Locale("zh", "HK")
    Currency.THB -> Locale("th", "TH")
    Currency.IDR -> Locale("id", "ID")
    Currency.USD -> Locale("en", "US")
    Currency.ETB -> Locale("am", "ET")
    else -> Locale("en", "SG")
}

fun fromRegion(regionCode: String?) =
    Currency.values().associateBy { it.locale() }[regionCode.toLocale()] ?: Currency.SGD

fun Bitmap.flip(): Bitmap {
    val matrix = Matrix()
    // An x scale of -1 around width / 2 mirrors the image horizontally, and the y pivot has no
    // effect at a scale of 1. The result is a filtered bitmap.
    matrix.postScale(-1f, 1f, width / 2f, width / 2f)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun prepareFilePart(partName: String, currentFile: File?): MultipartBody.Part? {

    // A null file gives no part at all.
    currentFile ?: return null

    val extension = MimeTypeMap.getFileExtensionFromUrl(currentFile.absolutePath)
    // An unknown extension gives a null MIME type, and the body is then sent without a media type.
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    val photoFile = RequestBody.create(mimeType?.toMediaTypeOrNull(), currentFile)

    // the part also carries the actual file name
    return MultipartBody.Part.createFormData(partName, currentFile.name, photoFile)
}

fun Float.toRateString(): String {
    // Values of zero or below print "0". Positive values get one decimal with HALF_UP rounding, so
    // 4.25 gives "4.3", and the default locale's symbols are used.
    return if (this > 0.0f) {
        val df = DecimalFormat("#.0")
        df.roundingMode = RoundingMode.HALF_UP
        df.format(this)
    } else {
        "0"
    }
}

fun Double.toRateString(): String {
    // This follows the same rules as the Float overload.
    return if (this > 0.0) {
        val df = DecimalFormat("#.0")
        df.roundingMode = RoundingMode.HALF_UP
        df.format(this)
    } else {
        "0"
    }
}

fun String.parsingYoutubeId(): String {
    // The lookbehind accepts several plain and percent-encoded URL forms. The ID runs until #, &,
    // ? or a newline, so "youtu.be/abc123?t=5" gives "abc123".
    val regex = "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*"
    val compiledPattern = regex.toPattern()
    val matcher = compiledPattern.matcher(this)

    return matcher.run {
        // With no match, the input is returned unchanged.
        if (find()) group()
        else this@parsingYoutubeId
    }
}

fun Exception?.printStackTraceErr() {
    // A null exception logs nothing. Otherwise Timber logs it at error level after a fixed prefix.
    this?.run { Timber.e("MVLRideHailing $this") }
}

/**
 * A new list is always built, even when the receiver is already an ArrayList.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList<T>().apply {
    this@toArrayList.forEach { this.add(it) }
}
