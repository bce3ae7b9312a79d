/*
 * Gathers top-level Kotlin extension functions and helpers for the driver app's UI. They convert
 * units, ids and models, validate identity numbers, postal codes and names, map enums to localized
 * strings, drawables and colors, and bold parts of amount text. Many lookups come in pairs: a
 * Context overload wraps the context in AppResources and calls the AppResources overload, which
 * holds the mapping. Several functions read the top-level brandType and appType values, so their
 * results depend on the brand the app runs as. None of the functions keeps state of its own
 * between calls.
 */
package app.ui

import app.bank.display.AppResources
import app.bank.display.FilePartFactory
import app.bank.display.PreferenceStore
import app.extension.getLocalizedDateTimePattern
import app.models.AppLocale
import app.models.CarBrand
import app.models.Country
import app.models.Currency
import app.models.PartyRole
import app.models.Region
import app.models.RideType2
import app.models.VehicleType
import app.models2.LocationInfoModel
import app.util2.isNotNullNorBlank
import app.compose.util.PriceFormatter
import androidx.core.content.ContextCompat
import config.HONGKONG_ECONOMY_PET_PRODUCTS
import config.HONGKONG_TAXI_PET_PRODUCTS

import com.prisania.easiway.ewsharedlibrary.Models.ContactInfoModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.prisania.easiway.ewsharedlibrary.Models.Responses.AdvErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DialogErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DocumentApplicationErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.LoginErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.VerifyPaymentErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.UserModel
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.gson.Gson

import io.cyvenor.tada.driver.BuildConfig
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.AdditionalFareType
import io.cyvenor.tada.driver.model.City
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.toDisplayString
import io.cyvenor.tada.driver.model.response.Location
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideOption
import io.cyvenor.tada.driver.model.response.RideOptionType
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import okhttp3.ResponseBody

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONObject

import timber.log.Timber

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

/**
 * Integer division by 1440 (minutes in a day) truncates toward zero, so 3000 gives 2 and 1439
 * gives 0.
 */
fun Int.toDays(): Int {
    return this / 1440
}

/**
 * Integer division by 60 truncates, so 119 gives 1.
 */
fun Int.toHours(): Int {
    return this / 60
}

/**
 * Treats the receiver as milliseconds and truncates to whole minutes, so 119_999 gives 1. The Long
 * quotient is narrowed to Int.
 */
fun Long.toMinutes(): Int {
    val minutesInMs: Long = 1000 * 60
    return (this / minutesInMs).toInt()
}

/**
 * Formats the chosen template string with the localized name of the given document resource. The
 * three variants below differ only in the template resource they use.
 */
fun Context.toBackDocumentUploadButtonText(uploadDocument: Int): String =
    this.getString(R.string.upload_document_coop, this.getString(uploadDocument))

fun Context.toFrontDocumentUploadButtonText(uploadDocument: Int): String =
    this.getString(R.string.upload_document_tada, this.getString(uploadDocument))

fun Context.toSideDocumentUploadButtonText(uploadDocument: Int): String =
    this.getString(R.string.upload_document_tp, this.getString(uploadDocument))

fun Context.toDocumentUploadButtonText(uploadDocument: Int): String =
    this.getString(R.string.upload_document, this.getString(uploadDocument))

/**
 * Resolves a nullable code through Region.fromCode, and the Int overload below resolves a nullable
 * id through Region.fromRegionId. How a null is handled is left to those functions.
 */
fun String?.toRegion(): Region = Region.fromCode(this)

fun Int?.toRegion(): Region = Region.fromRegionId(this)

/**
 * The length gate runs first, so a seven-character input such as "A123456" is rejected before the
 * pattern is compiled. The check is purely structural and computes no check digit.
 */
public fun String.toValidateHKID(): Boolean {
    if (this.length < 8 || this.length > 9 ) {
        return false
    }

    // Uppercasing lets lower-case prefixes pass. "ab123456a" becomes "AB123456A": two letters, six
    // digits and the optional trailing "A", which matches.
    val upperHKID = this.uppercase(Locale.getDefault())
    val reg = "^[A-Z]{1,2}[0-9]{6}([0-9A])?$"
    val pattern = Pattern.compile(reg)
    val matcher = pattern.matcher(upperHKID)
    return matcher.matches()
}

/**
 * Accepts only strings of exactly 13 characters that are all digits. isDigit also accepts
 * non-ASCII Unicode digits.
 */
public fun String.toValidateTHID(): Boolean {
    if (this.length != 13) { return false }
    for (index in this.indices) {
        if (!this[index].isDigit()) { return false }
    }
    return true
}

/**
 * Validation has two stages. A pattern check needs a first letter from S, T, F or G, seven digits
 * and a trailing letter. Then the digits are weighted, and the remainder modulo 11 picks the
 * expected trailing letter from one of two tables.
 */
public fun String.toValidateNric(): Boolean {
    val upperNric = this.uppercase(Locale.getDefault())
    val reg = "^[STFG]\\d{7}[A-Z]$"
    val pattern = Pattern.compile(reg)
    val matcher = pattern.matcher(upperNric)

    if (!matcher.matches()) {
        return false
    }

    var weight = 0

    val icCharArray = CharArray(9)
    val et = "JZIHGFEDCBA".toCharArray()
    val gt = "XWUTRQPNMLK".toCharArray()

    // Copies nine characters. The pattern match above guarantees exactly nine, so indexing cannot
    // go out of range.
    for (i in 0 .. 8) { icCharArray[i] = upperNric[i] }

    // Weighted sum of the seven digits, checked against the trailing letter
    weight += Integer.parseInt(icCharArray[1].toString(), 10) * 2
    weight += Integer.parseInt(icCharArray[2].toString(), 10) * 7
    weight += Integer.parseInt(icCharArray[3].toString(), 10) * 6
    weight += Integer.parseInt(icCharArray[4].toString(), 10) * 5
    weight += Integer.parseInt(icCharArray[5].toString(), 10) * 4
    weight += Integer.parseInt(icCharArray[6].toString(), 10) * 3
    weight += Integer.parseInt(icCharArray[7].toString(), 10) * 2

    // T and G prefixes add 4 to the sum before the remainder is taken, so the same digits expect
    // different letters under S and T.
    val checkLastAphabeta = when (upperNric[0]) {
        'T', 'G' -> 4
        else -> 0
    }
    weight += checkLastAphabeta

    // Worked example for S1234567 with weights 2, 7, 6, 5, 4, 3, 2: 2+14+18+20+20+18+14 = 106. The
    // S prefix adds nothing, and 106 % 11 = 7.
    val leftOver = weight % 11

    // S and T index the first table and F and G the second. In the example, index 7 of
    // "JZIHGFEDCBA" is 'D', so S1234567D passes. The remainder is always 0–10, which fits both
    // eleven-letter tables.
    when (upperNric[0]) {
        'S', 'T' -> {
            return (icCharArray[8] == et[leftOver])
        }
        'F', 'G' -> {
            return (icCharArray[8] == gt[leftOver])
        }
    }

    // This line is reached only if the prefix matched none of the branches. The pattern check
    // already limits the prefix to the four letters handled above.
    return false
}

/**
 * Only SINGAPORE gets its own toll-fee title, with a separate receipt variant. Every other region,
 * and a null receiver, uses the generic driver-view title.
 */
public fun RegionConfiguration?.toTollFeeTitleRes(isReceipt: Boolean = false): Int {
    return if (this == RegionConfiguration.SINGAPORE) {
        if (isReceipt) R.string.tollfee_sg_receipt else R.string.tollfee_sg
    } else {
        R.string.driverview_toll_fee
    }
}
/**
 * Converts between the two region enums through their code strings. A null receiver passes a null
 * code to fromCode.
 */
public fun RegionConfiguration?.toRegions() = Region.fromCode(this?.code)

public fun Region?.toRegionConfiguration() = RegionConfiguration.fromCode(this?.code)

/**
 * SINGAPORE gets the estimated-fare label. Every other value, null included, gets the total-fare
 * label.
 */
public fun RegionConfiguration?.toMeteredTotalFareStringRes(): Int {
    return if ( this == RegionConfiguration.SINGAPORE ) R.string.driverview_estimated_fare_sgd else R.string.driverview_total_fare_sgd
}

/**
 * Currencies whose scale is above zero get a keyboard that allows a sign and a decimal point.
 * Zero-scale currencies get a plain integer keyboard.
 */
fun Currency.toInputType() = when {
    this.scale > 0 -> InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
    else -> InputType.TYPE_CLASS_NUMBER
}

/**
 * Because equalsNRIC returns false whenever either side is null or blank, this returns true in
 * those cases, even when both sides are blank.
 */
public fun String?.isNotEqualsNRIC(targetNric: String?): Boolean = !(this.equalsNRIC(targetNric))

public fun String?.equalsNRIC(targetNric: String?): Boolean {
    val mThis = this
    // The comparison ignores case under the default locale, so "s1234567d" equals "S1234567D".
    // Both values must be non-null and non-blank, otherwise the result is false.
    return if ( mThis != null && mThis.isNotBlank() && targetNric != null && targetNric.isNotBlank() )  { //NRIC 가 비어 있지 않을 때
        val locale: Locale = Locale.getDefault()
        val oldNRIC = mThis.uppercase(locale)
        val newNRIC = targetNric.uppercase(locale)
        (oldNRIC == newNRIC)
    } else {
        false
    }
}

/**
 * Formats milliseconds as HH:MM:SS. Hours are not wrapped at 24, and minutes and seconds are taken
 * modulo 60. For example, 3_725_000 ms gives "01:02:05".
 */
public fun Long.toDuration(): String {
    return String.format("%02d:%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(this),
        TimeUnit.MILLISECONDS.toMinutes(this) % TimeUnit.HOURS.toMinutes(1),
        TimeUnit.MILLISECONDS.toSeconds(this) % TimeUnit.MINUTES.toSeconds(1)
    )
}

/**
 * Same as toDuration but drops the seconds, so 3_725_000 ms gives "01:02".
 */
public fun Long.toShortDuration(): String {
    return String.format("%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(this),
        TimeUnit.MILLISECONDS.toMinutes(this) % TimeUnit.HOURS.toMinutes(1)
    )
}

/**
 * Parses with the Joda DateTime(Object) constructor and shifts the result into the device's
 * default zone. On an IllegalArgumentException, such as a malformed timestamp, it falls back to
 * the current time instead of throwing.
 */
public fun String.toDateTime(): DateTime {
    return try {
        DateTime(this).withZone(DateTimeZone.getDefault())
    }catch (e: IllegalArgumentException) {
        DateTime(System.currentTimeMillis())
    }
}

/**
 * A null receiver logs nothing. A null or blank message logs the throwable alone, otherwise it is
 * logged together with the message.
 */
fun Throwable?.logException(message: String? = null) {
    this?.let {
        if (message.isNullOrBlank()) {
            Timber.e(it)
        } else {
            Timber.e(it, message)
        }
    }
}

/**
 * The top-level form compiles to the same static JVM signature as the extension above, and JvmName
 * gives it a distinct name so both can coexist in this file class.
 */
@JvmName("logExceptionOf")
fun logException(throwable: Throwable?, message: String? = null) = throwable.logException(message)

/**
 * Builds a "latitude,longitude" query fragment that also asks for navigation to start. It is
 * intended to be appended to a navigation URL.
 */
internal val LocationInfoModel.wazeParam get() =
    "$latitude,$longitude&navigate=yes"

/**
 * Query fragment naming the location as a destination. Its leading "&" assumes the base URL
 * already has a query part.
 */
internal val LocationInfoModel.googleNaviParam get() =
    "&destination=$latitude,$longitude"

/**
 * Copies the fields by name into the UI location model, with no conversion.
 */
public fun Location.toLocationInfoModel() = LocationInfoModel(
    address = this.address,
    googlePlaceId = this.googlePlaceId,
    latitude = this.latitude,
    longitude = this.longitude,
    name = this.name,
    id = this.id
)

/**
 * Arguments are positional. A null id or address becomes an empty string, and the fifth argument
 * is always false.
 */
public fun LocationInfoModel.toDeliveryLocation(): Location = Location(
    this.id ?: "",
    this.address ?: "",
    this.latitude,
    this.longitude,
    false,
    this.googlePlaceId,
    this.name
)

/**
 * The saved amount is a share of the receiver: 15% for CAMBODIA with a TukTuk or OnionTukTuk car
 * type, otherwise 20%. For 10.0 in the default case, 0.20 × 10.0 = 2.0 is formatted in the given
 * currency.
 */
fun Double.toSavedCommission(context: Context, currency: Currency, priceFormatter: PriceFormatter, tadaPreference: PreferenceStore): SpannableString {
    val savedCommission = priceFormatter
        .applyPriceFormat((if (RegionConfiguration.fromCode(tadaPreference.region) == RegionConfiguration.CAMBODIA
                && listOf(VehicleType.TukTuk, VehicleType.OnionTukTuk).contains(tadaPreference.carType)) 0.15 else 0.20) * this, currency)
        .toString()
    val text = context.getString(R.string.commission_saved, savedCommission)
    val string = SpannableString(text)
    // The bold span runs from the first occurrence of the formatted amount to one character before
    // the end of the text, so the final character stays unbolded.
    string.setSpan(StyleSpan(Typeface.BOLD), text.indexOf(savedCommission), text.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return string
}

/**
 * The when covers every AdditionalFareType. Only TOLL_FEE depends on region and isReceipt, through
 * toTollFeeTitleRes.
 */
fun AdditionalFareType.getTypeTextString(context: Context, region: RegionConfiguration?, isReceipt: Boolean = false): String = context.getString(
    when (this) {
        AdditionalFareType.NONE -> R.string.customerrating_none
        AdditionalFareType.CAR_SEAT -> R.string.extra_option_carseat
        AdditionalFareType.BOOSTER_SEAT -> R.string.extra_option_booster
        AdditionalFareType.BOOKING_FEE -> R.string.extra_option_booking_fee
        AdditionalFareType.WAITING_FEE -> R.string.extra_option_waiting_fee
        AdditionalFareType.AIRPORT_FEE -> R.string.extra_option_airport_fee
        AdditionalFareType.ADDITIONAL_STOP -> R.string.place_additional_stop
        AdditionalFareType.TOLL_FEE -> region.toTollFeeTitleRes(isReceipt)
        AdditionalFareType.ETC -> R.string.my_page_menu_etc
        AdditionalFareType.GANTRY_FEE -> R.string.extra_option_gantry
        AdditionalFareType.HARBOUR_CROSSING_FEE -> R.string.extra_option_harbour_crossing
    }
)

/**
 * Compresses the whole bitmap into memory as PNG and then writes it to a new temp file. PNG is
 * lossless, so the quality argument of 0 has no effect on the image.
 */
@Throws(IOException::class)
public fun Bitmap.createTempFile(): File {
    val file = FilePartFactory.createTempPngFile()
    val outputStream = ByteArrayOutputStream()
    try {
        if (!this.compress(Bitmap.CompressFormat.PNG, 0, outputStream)) {
            throw IOException("Bitmap compression failed")
        }
        val buffer = outputStream.toByteArray()
        FileOutputStream(file).use { fos ->
            fos.write(buffer)
            fos.flush()
        }
    } catch (e: Exception) {
        // A compress or write failure is printed, the file is deleted and an IOException is thrown.
        e.printStackTrace()
        file.delete()
        throw if (e is IOException) e else IOException(e)
    }
    return file
}

/**
 * Removes each marker from the map before emptying the list, so no list entry refers to a removed
 * marker. The Boolean in each pair is ignored.
 */
public fun ArrayList<Pair<Marker, Boolean>>.clearPairMarkerArray() {
    this.forEach { pair ->  pair.first.remove()}
    this.clear()
}

/**
 * Same pattern for plain markers: remove each from the map, then clear the list.
 */
public fun ArrayList<Marker>.clearMarkerArray() {
    this.forEach { marker ->  marker.remove()}
    this.clear()
}

/**
 * Same pattern for polygons.
 */
public fun ArrayList<Polygon>.clearPolygonArray() {
    this.forEach { polygon ->  polygon.remove()}
    this.clear()
}

/**
 * Returns the JVM "http.agent" system property, or an empty string when it is unset.
 */
public fun getHttpAgent(): String {
    return System.getProperty("http.agent")?:""
}

/**
 * Joins the package name, the version without build metadata and the system agent, separated by
 * slashes. Any exception during construction yields null instead of a string.
 */
public fun getUserAgent(): String? {
    return runCatching {
        "io.cyvenor.tada.driver/${getOriginAppVersion()}/${getHttpAgent()}"
    }.getOrNull()
}

/**
 * Drops everything from the first "+" onward, so "1.2.3+45" becomes "1.2.3". A name without "+" is
 * returned unchanged.
 */
public fun getOriginAppVersion() : String {
    val versionName = BuildConfig.VERSION_NAME
    return if ( versionName.contains("+") ) versionName.split("+").firstOrNull()?:"" else versionName
}

/**
 * kotlinx provides combine for at most five flows. Here the six flows are grouped into two
 * three-flow combines producing Triples, and those two flows are then combined. Emission follows
 * combine's rules: nothing is emitted until every source has emitted, and after that any new value
 * produces a result.
 */
inline fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    crossinline transform: suspend (T1, T2, T3, T4, T5, T6) -> R
): Flow<R> {
    // The transform is crossinline because it is called inside the lambda passed to combine, not
    // directly in the inline body.
    return combine(
        combine(flow, flow2, flow3, ::Triple),
        combine(flow4, flow5, flow6, ::Triple)
    ) { triple1, triple2 -> transform(triple1.first, triple1.second, triple1.third, triple2.first, triple2.second, triple2.third) }
}

/**
 * This when has no else branch, so every TaxiCompany value has a display name here.
 */
public fun TaxiCompany.getName(context: Context) = when (this) {
    TaxiCompany.SmrtCab -> context.getString(R.string.taxicompany_smrtcab)
    TaxiCompany.StridesPremier -> context.getString(R.string.taxicompany_strides_premier)
    TaxiCompany.YellowTop -> context.getString(R.string.taxicompany_yellow_top)
    TaxiCompany.HDT -> context.getString(R.string.taxicompany_hdt)
    TaxiCompany.TransCab -> context.getString(R.string.taxicompany_trans_cab)
    TaxiCompany.ComfortAndCity -> context.getString(R.string.taxicompany_comfort_and_city)
    TaxiCompany.Prime -> context.getString(R.string.taxicompany_prime)
    TaxiCompany.Premier -> context.getString(R.string.taxicompany_premier)
    TaxiCompany.HOWA_INTERNATIONAL_CO -> context.getString(R.string.taxicompany_HOWAInternationalCo)
    TaxiCompany.NOT_APPLICABLE -> context.getString(R.string.taxicompany_NotApplicable)
    TaxiCompany.GrabCab -> context.getString(R.string.taxicompany_GrabCab)
    TaxiCompany.OTHER -> context.getString(R.string.taxicompany_other)
}

/**
 * Several companies use registration-specific strings rather than the display names.
 * NOT_APPLICABLE is the only value not listed, so it reaches the else branch and shows the "other"
 * text.
 */
public fun TaxiCompany.getDocumentRegistrationName(context: Context) = when (this) {
    TaxiCompany.SmrtCab -> context.getString(R.string.document_registration_name_smrt_cab)
    TaxiCompany.StridesPremier -> context.getString(R.string.taxicompany_strides_premier)
    TaxiCompany.YellowTop -> context.getString(R.string.document_registration_name_yellow_top)
    TaxiCompany.HDT -> context.getString(R.string.taxicompany_hdt)
    TaxiCompany.TransCab -> context.getString(R.string.document_registration_name_trans_cab)
    TaxiCompany.ComfortAndCity -> context.getString(R.string.document_registration_name_comfort_and_city)
    TaxiCompany.Prime -> context.getString(R.string.taxicompany_prime)
    TaxiCompany.Premier -> context.getString(R.string.taxicompany_premier)
    TaxiCompany.HOWA_INTERNATIONAL_CO -> context.getString(R.string.taxicompany_HOWAInternationalCo)
    TaxiCompany.GrabCab -> context.getString(R.string.taxicompany_GrabCab)
    TaxiCompany.OTHER -> context.getString(R.string.taxicompany_other)
    else -> context.getString(R.string.taxicompany_other)
}

/**
 * Each taxi type maps to its own localized label. The when has no else branch.
 */
public fun TaxiType.getName(context: Context) = when (this) {
    TaxiType.URBAN_TAXI -> context.getString(R.string.taxitype_urban)
    TaxiType.NEW_TERRITORIES_TAXI -> context.getString(R.string.taxitype_new_territories)
    TaxiType.LANTAU_TAXI -> context.getString(R.string.taxitype_lantau)
}

/**
 * Two labels depend on region: Private uses a HONGKONG-specific string and Bike a
 * THAILAND-specific one. A null or other region gets the general string.
 */
public fun DriverType.getName(context: Context, region: RegionConfiguration?) = when (this) {
    DriverType.Private -> context.getString(
        when (region) {
            RegionConfiguration.HONGKONG -> R.string.drivertype_private_hongkong
            else -> R.string.drivertype_private
        }
    )
    DriverType.PrivatePartTime -> context.getString(R.string.drivertype_private_part_time)
    DriverType.Taxi -> context.getString(R.string.drivertype_taxi)
    DriverType.TukTuk -> context.getString(R.string.drivertype_tuktuk)
    DriverType.Bike -> context.getString(
        when (region) {
            RegionConfiguration.THAILAND -> R.string.drivertype_bike_thailand
            else -> R.string.drivertype_bike
        }
    )
    DriverType.HourlyRental -> context.getString(R.string.drivertype_hourly_rental)
    DriverType.Delivery -> context.getString(R.string.common_delivery)
}

/**
 * Wraps the context in AppResources so the mapping lives only in the overload below.
 */
fun RegionConfiguration.getName(context: Context): String {
    return this.getName(AppResources(context))
}

/**
 * Every RegionConfiguration value maps to its own region name string.
 */
fun RegionConfiguration.getName(resourceProvider: AppResources): String = when (this) {
    RegionConfiguration.HONGKONG -> resourceProvider.getString(R.string.region_hongkong)
    RegionConfiguration.THAILAND -> resourceProvider.getString(R.string.region_thailand)
    RegionConfiguration.VIETNAM -> resourceProvider.getString(R.string.region_vietnam)
    RegionConfiguration.SINGAPORE -> resourceProvider.getString(R.string.region_singapore)
    RegionConfiguration.CAMBODIA -> resourceProvider.getString(R.string.region_cambodia)
    RegionConfiguration.ETHIOPIA -> resourceProvider.getString(R.string.region_ethiopia)
    RegionConfiguration.INDONESIA -> resourceProvider.getString(R.string.region_indonesia)
    RegionConfiguration.COLORADO -> resourceProvider.getString(R.string.region_colorado)
}

/**
 * Wraps the context in AppResources so the mapping lives only in the overload below.
 */
fun City.getName(context: Context): String {
    return this.getName(AppResources(context))
}

/**
 * HK_HKG reuses the Hong Kong region string. Every other city has its own string.
 */
fun City.getName(resourceProvider: AppResources): String = when (this) {
    City.SG_SIN -> resourceProvider.getString(R.string.city_sg_sin)
    City.KH_PNH -> resourceProvider.getString(R.string.city_kh_pnh)
    City.KH_REP -> resourceProvider.getString(R.string.city_kh_rep)
    City.KH_SHV -> resourceProvider.getString(R.string.city_kh_shv)
    City.KH_KPK -> resourceProvider.getString(R.string.city_kh_kpk)
    City.KH_PBM -> resourceProvider.getString(R.string.city_kh_pbm)
    City.KH_BTB -> resourceProvider.getString(R.string.city_kh_btb)
    City.VN_HAN -> resourceProvider.getString(R.string.city_vn_han)
    City.VN_HCM -> resourceProvider.getString(R.string.city_vn_hcm)
    City.TH_BKK -> resourceProvider.getString(R.string.city_th_bkk)
    City.HK_HKG -> resourceProvider.getString(R.string.region_hongkong)
    City.ET_ADD -> resourceProvider.getString(R.string.city_et_add)
    City.ID_JKT -> resourceProvider.getString(R.string.city_id_jkt)
    City.CO_DEN -> resourceProvider.getString(R.string.city_co_den)
}

/**
 * Resolves the raw value through PaymentMethods.fromValue and lets that method format its own
 * label. The flag chooses a more detailed QR payment name.
 */
public fun String?.toPaymentMethod(context: Context, isDetailQrPayNameRequired: Boolean = false): String {
    val method = PaymentMethods.fromValue(this)
    return method.toString(context, isDetailQrPayNameRequired)
}

/**
 * Resolves the value the same way as toPaymentMethod, then asks the payment method for its icon.
 * isMeter chooses the meter variant.
 */
public fun String?.toPaymentMethodDrawable(context: Context, isMeter: Boolean = false): Drawable?
        = PaymentMethods.fromValue(this).toDrawable(context, isMeter)

/**
 * getDrawable can return null, so callers receive a nullable Drawable.
 */
public fun DocumentStatus2.toIcon(context: Context) = ContextCompat.getDrawable(context, toIconRes())

/**
 * Approved, Pending and both ExpiringOn variants share the approved icon. Rejected and Expired
 * share the rejected icon. NoStatus falls back to the idle icon.
 */
public fun DocumentStatus2.toIconRes() = when ( this ) {
    DocumentStatus2.Idle -> R.drawable.ic_idle
    DocumentStatus2.Registered -> R.drawable.ic_registered
    DocumentStatus2.NotRegistered -> R.drawable.ic_not_registered
    DocumentStatus2.InReview -> R.drawable.ic_in_review
    DocumentStatus2.Approved,
    DocumentStatus2.Pending,
    is DocumentStatus2.ExpiringOn,
    is DocumentStatus2.ExpiringOnWithOblaVo -> R.drawable.ic_approved
    DocumentStatus2.Rejected,
    DocumentStatus2.Expired -> R.drawable.ic_rejected
    DocumentStatus2.NoStatus -> R.drawable.ic_idle
}

/**
 * The grouping mirrors toIconRes. Idle and NoStatus both use the regform_registered color, which
 * differs from the color used for Registered.
 */
public fun DocumentStatus2.toColor() = when ( this ) {
    DocumentStatus2.Idle -> R.color.regform_registered
    DocumentStatus2.Registered -> R.color.regform_document_registered
    DocumentStatus2.NotRegistered -> R.color.white_trans3
    DocumentStatus2.InReview -> R.color.regform_document_in_review
    DocumentStatus2.Approved,
    DocumentStatus2.Pending,
    is DocumentStatus2.ExpiringOn,
    is DocumentStatus2.ExpiringOnWithOblaVo -> R.color.regform_document_approved
    DocumentStatus2.Rejected,
    DocumentStatus2.Expired -> R.color.regform_document_rejected
    DocumentStatus2.NoStatus -> R.color.regform_registered
}

/**
 * ExpiringOnWithOblaVo shows the expiry line and the pending text on two lines.
 */
public fun DocumentStatus2.toText(context: Context) = when ( this ) {
    // Only Rejected depends on the app's brandType, which selects the Coop-specific wording.
    DocumentStatus2.Idle -> context.getString(R.string.regform_idle)
    DocumentStatus2.Registered -> context.getString(R.string.regform_document_registered)
    DocumentStatus2.NotRegistered -> context.getString(R.string.regform_document_not_registered)
    DocumentStatus2.InReview -> context.getString(R.string.regform_document_in_review)
    DocumentStatus2.Approved -> context.getString(R.string.regform_document_approved)
    DocumentStatus2.Rejected -> when (brandType) {
        CarBrand.Tada -> context.getString(R.string.regform_document_rejected)
        CarBrand.Coop -> context.getString(R.string.regform_document_rejected_coop)
    }
    DocumentStatus2.NoStatus -> context.getString(R.string.regform_document_no_status)
    DocumentStatus2.Expired -> context.getString(R.string.regform_document_expired)
    DocumentStatus2.Pending -> context.getString(R.string.regform_document_pending)
    is DocumentStatus2.ExpiringOn -> context.getString(R.string.regform_document_expiring_on, this.expiryDate)
    is DocumentStatus2.ExpiringOnWithOblaVo -> "${context.getString(R.string.regform_document_expiring_on, this.expiryDate)}\n${context.getString(R.string.regform_document_pending)}"
}

/**
 * The brand and build type together pick one of four app-type identifiers. Debug builds get the
 * sandbox identifier, and any brand other than Coop uses the plain driver identifiers.
 */
fun getAppTypeForRegisterMobile(): String = when (brandType) {
    CarBrand.Coop -> {
        if (BuildConfig.BUILD_TYPE == "debug") {
            "driver_coop_sandbox"
        } else {
            "driver_coop"
        }
    }
    else -> {
        if (BuildConfig.BUILD_TYPE == "debug") {
            "driver_sandbox"
        } else {
            "driver"
        }
    }
}

/**
 * Parses with an empty default region, so only numbers that carry their own country code, such as
 * "+65…", can succeed. Any parse failure returns an empty string.
 */
public fun String.getCountryCodeToPhoneNumber(context: Context): String {
    val phoneNumber: Phonenumber.PhoneNumber
    try {
        val phoneUtil = PhoneNumberUtil.createInstance(context)
        phoneNumber = phoneUtil.parse(this, "")
    } catch (e: Exception) {
        return ""
    }

    // Maps five calling codes to country codes, for example 65 to "SG". Any other calling code
    // returns an empty string.
    return when(phoneNumber.countryCode) {
        65 -> "SG" // 싱가포르
        66 -> "TH" // 태국
        84 -> "VN" // 베트남
        251 -> "ET" // 에티오피아
        855 -> "KH" // 캄보디아
        else -> ""
    }
}

/**
 * Trims, then accepts five digits optionally followed by a hyphen and four digits. "12345-6789"
 * passes and "1234" fails.
 */
public val String.validUSZipCode: Boolean
    get() {
        val regex = "^\\d{5}(-\\d{4})?$".toRegex()
        val trimmedZipCode = this.trim()
        return regex.matches(trimmedZipCode)
    }

/**
 * After trimming, the value must be non-empty and contain only ASCII letters, digits, spaces and
 * hyphens. "12 Main St." fails because of the period.
 */
public val String.validAddressFormat: Boolean
    get() {
        val regex = Regex("^[A-Za-z0-9 -]+$")
        val trimmedAddress = this.trim()

        return if (trimmedAddress.isNotEmpty()) {
            regex.matches(trimmedAddress)
        } else {
            false
        }
    }

/**
 * ResponseBody.string() consumes the body, so it can be read only once. A null body gives an empty
 * string, which fails JSON parsing. Any parse failure is logged and returns null.
 */
fun ResponseBody?.toErrorResponse(): ErrorResponseModel? {
    val errorResponseString = this?.string() ?: ""

    var json: JSONObject

    try {
        json = JSONObject(errorResponseString)
    } catch (e: Exception) {
        Timber.e(e, "error while parsing error response to Json: $errorResponseString")
        return null
    }
    val type: Class<out ErrorResponseModel>
    // Keys are tested in order of priority: logins, then fallbackPaymentMethods, then a code
    // starting with ride_accept_denied, then approval_required_application, then until, and
    // finally the base model. For example, {"code":"x","until":…} is read as
    // AdvErrorResponseModel.
    if (json.has("logins")) {
        type = LoginErrorResponseModel::class.java
    } else if (json.has("fallbackPaymentMethods")) {
        type = VerifyPaymentErrorResponseModel::class.java
    } else if (json.has("code")) {
        if (json.optString("code").startsWith("ride_accept_denied")) {
            type = DialogErrorResponseModel::class.java
        } else {
            if (json.has("approval_required_application")) {
                type = DocumentApplicationErrorResponseModel::class.java
            } else {
                type = if (json.has("until")) {
                    AdvErrorResponseModel::class.java
                } else {
                    ErrorResponseModel::class.java
                }
            }
        }
    } else {
        // Without a code key the same fallback order applies, except for the ride_accept_denied
        // check.
        if (json.has("approval_required_application")) {
            type = DocumentApplicationErrorResponseModel::class.java
        } else {
            type = if (json.has("until")) {
                AdvErrorResponseModel::class.java
            } else ErrorResponseModel::class.java
        }
    }

    var errorResponseModel: ErrorResponseModel? = null
    // Gson reads the raw string again into the chosen subclass. A deserialization failure is
    // printed and the function returns null.
    try {
        val gson = Gson()
        errorResponseModel = gson.fromJson(errorResponseString, type)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return errorResponseModel
}

fun RideModel.getArrivedAtText(context: Context): String {
    return this.getArrivedAtText(AppResources(context))
}

/**
 * Formats pickUpArrivedTime as hours and minutes in the default zone, using the app locale's
 * variant of the "HH:mm" pattern. A missing time is parsed as an empty string, so the result
 * relies on toDateTime's fallback.
 */
fun RideModel.getArrivedAtText(resourceProvider: AppResources): String {
    return resourceProvider.getString(
        R.string.rider_requested_arrival_time,
        (pickUpArrivedTime ?: "").toDateTime()
            .withZone(DateTimeZone.getDefault())
            .toString(resourceProvider.appLocale.getLocalizedDateTimePattern("HH:mm"))
    )
}

fun ContactInfoModel.toUserModel(): UserModel {
    return UserModel(
        name = this.name,
        phone = this.phone
    )
}

/**
 * Truncates toward negative infinity to two decimals. 3.456 becomes 3.45, giving "3.45km". Whole
 * values keep the Double form, so 12.0 gives "12.0km".
 */
fun RideModel.getRideDistanceKmString(): String {
    val multiplier = 100.0
    val distanceKm = Math.floor(matchedOrRideDistanceKm * multiplier) / multiplier

    return "${distanceKm}km"
}

fun RideModel.getCarTypeString(context: Context): String {
    return this.getCarTypeString(AppResources(context))
}

/**
 * The branches are tried in order, and the first match wins. Pet labels win over every other rule,
 * but only in HONGKONG with a pet carrier or pet leashed option and a vehicle type in one of the
 * pet product sets.
 */
fun RideModel.getCarTypeString(resourceProvider: AppResources): String {
    val rideType = productType
    val region: Region = Region.fromCodeWithDefault(this.region)
    val vehicleType: VehicleType = VehicleType.fromValueWithDefault(this.carType)
    val isRegion = region == Region.HONGKONG
    val isPetCarrier = this.options?.any { rideOption ->
        rideOption.type == RideOptionType.PET_CARRIER || rideOption.type == RideOptionType.PET_LEASHED
    } ?: false

    return when {
        isPetCarrier && isRegion && vehicleType in HONGKONG_ECONOMY_PET_PRODUCTS -> {
            resourceProvider.getString(R.string.hongkong_pet_economy)
        }
        isPetCarrier && isRegion && vehicleType in HONGKONG_TAXI_PET_PRODUCTS -> {
            resourceProvider.getString(R.string.hongkong_pet_taxi)
        }
        (rideType == RideType2.Any) && this.wheelchairSpaceProductRide.not() -> {
            when (brandType) {
                CarBrand.Tada -> resourceProvider.getString(R.string.regionConfiguration_default_RideType)
                CarBrand.Coop -> resourceProvider.getString(R.string.coop_regionConfiguration_default_RideType)
            }
        }
        (rideType == RideType2.IONTada) -> {
            when (brandType) {
                CarBrand.Tada -> resourceProvider.getString(R.string.customprice_transport_type_ion_tada)
                CarBrand.Coop -> resourceProvider.getString(R.string.coop_custom_transport_type_ion_tada)
            }
        }
        else -> {
            // Other rides are labelled from their car type. A null carType shows the error string.
            this.carType?.let { carTypeValue ->
                VehicleType.fromValueWithDefault(carTypeValue).toDisplayString(this.region, resourceProvider, options)
            } ?: resourceProvider.getString(R.string.carType_error)
        }
    }
}

/**
 * Scales only the alpha channel and keeps RGB unchanged. Opaque color with ratio 0.5: 255 × 0.5 =
 * 127.5, which roundToInt rounds to 128.
 */
fun Int.getColorWithAlpha(ratio: Float): Int {
    return Color.argb((Color.alpha(this) * ratio).roundToInt(), Color.red(this), Color.green(this), Color.blue(this))
}

/**
 * Null or empty codes return false. An unknown code makes fromCode return null, which also gives
 * false.
 */
fun String?.shouldDisplayZeroCommission(): Boolean {
    return if (this.isNullOrEmpty()) {
        false
    } else {
        RegionConfiguration.fromCode(this)?.shouldDisplayZeroCommission ?: false
    }
}

fun RideModel.getRideTypeIconLabelText(context: Context): String {
    return this.getRideTypeIconLabelText(AppResources(context))
}

/**
 * Meter labels apply only to street-hailing rides. A street-hailing ride of any other type falls
 * through to the delivery, reserved and app-ride checks.
 */
fun RideModel.getRideTypeIconLabelText(resourceProvider: AppResources): String {
    return when {
        isStreetHailing() && this.rideType == RideType.APP_METER_RIDE -> resourceProvider.getString(R.string.common_meter_ride)
        isStreetHailing() && this.rideType == RideType.CAR_METER_RIDE -> resourceProvider.getString(R.string.common_car_meter_ride)
        this.rideType == RideType.DELIVERY -> resourceProvider.getString(R.string.common_delivery)
        this.rideType == RideType.RESERVED_RIDE -> resourceProvider.getString(R.string.common_reserv)
        else -> resourceProvider.getString(R.string.common_app_ride)
    }
}

/**
 * Every AppLocale maps to its own language name in the settings strings. The when has no else
 * branch.
 */
fun AppLocale.getLanguage(context : Context) =
    when (this) {
        AppLocale.EN -> context.getString(R.string.settings_english)
        AppLocale.JA -> context.getString(R.string.settings_japan)
        AppLocale.KM -> context.getString(R.string.settings_khmer)
        AppLocale.ZH_CN -> context.getString(R.string.settings_china_simplified)
        AppLocale.ZH_TW -> context.getString(R.string.settings_china_traditional)
        AppLocale.VI -> context.getString(R.string.settings_vietnamese)
        AppLocale.KO -> context.getString(R.string.settings_korean)
        AppLocale.TH -> context.getString(R.string.settings_thai)
    }

/**
 * An ETC option with a non-blank name shows that free-text name. All other options use the
 * order-card string set, which differs from nameStringId for SMART_CALL, CAR_SEAT, BOOSTER_SEAT
 * and WHEELCHAIR_SPACE.
 */
fun RideOption.getOrderCardOptionText(context: Context): String {
    val additionalOptionText: String =
        if (type == RideOptionType.ETC && name.isNotNullNorBlank()) {
            name ?: context.getString(R.string.my_page_menu_etc)
        } else {
            val nameStringId = type.orderCardNameStringId()
            context.getString(nameStringId)
        }
    return additionalOptionText
}

/**
 * Same as getOrderCardOptionText but uses the general option strings from nameStringId.
 */
fun RideOption.getAdditionalOptionText(context: Context): String {
    val additionalOptionText: String =
        if (type == RideOptionType.ETC && name.isNotNullNorBlank()) {
            name ?: context.getString(R.string.my_page_menu_etc)
        } else {
            val nameStringId = type.nameStringId()
            context.getString(nameStringId)
        }
    return additionalOptionText
}

/**
 * This overload adds ride context. When the ride is a pet ride, has a regionModel and its vehicle
 * type is in a pet product set, every option except a named ETC shows the pet product label.
 * Unlike getCarTypeString, no Hong Kong check is made here.
 */
fun RideOption.getAdditionalOptionText(context: Context, ride: RideModel): String {
    val regionModel = ride.regionModel
    val petRider = ride.petRide == true
    val vehicleType = VehicleType.fromValue(ride.carType)
    val additionalOptionText: String =
        if (type == RideOptionType.ETC && name.isNotNullNorBlank()) {
            name ?: context.getString(R.string.my_page_menu_etc)
        } else if (petRider && regionModel != null && vehicleType in HONGKONG_ECONOMY_PET_PRODUCTS) {
            context.getString(R.string.hongkong_pet_economy)
        } else if (petRider && regionModel != null && vehicleType in HONGKONG_TAXI_PET_PRODUCTS) {
            context.getString(R.string.hongkong_pet_taxi)
        } else {
            val nameStringId = type.nameStringId()
            context.getString(nameStringId)
        }
    return additionalOptionText
}

/**
 * Every RideOptionType maps to a string. ETC has a generic label for options without a custom
 * name.
 */
fun RideOptionType.nameStringId(): Int {
    return when (this) {
        RideOptionType.SMART_CALL -> R.string.my_page_smart_call
        RideOptionType.CAR_SEAT -> R.string.extra_option_carseat
        RideOptionType.BOOSTER_SEAT -> R.string.extra_option_booster
        RideOptionType.CHANGE_OF_DESTINATION -> R.string.ride_option_afterallocation
        RideOptionType.FUEL_SURCHARGE -> R.string.fee_fuelSurcharge
        RideOptionType.WAITING_FEE -> R.string.driverview_waiting_fee
        RideOptionType.AIRPORT_FEE -> R.string.driverview_airport_fee
        RideOptionType.PET_CARRIER -> R.string.extraoptions_title_pets_carrier
        RideOptionType.PET_LEASHED -> R.string.extraoptions_title_pets_leashed
        RideOptionType.WHEELCHAIR_SPACE -> R.string.extraoptions_title_wheelchairSpace
        RideOptionType.ETC -> R.string.my_page_menu_etc
    }
}

/**
 * Wording for order cards. Only some entries differ from nameStringId.
 */
fun RideOptionType.orderCardNameStringId(): Int {
    return when (this) {
        RideOptionType.SMART_CALL -> R.string.signup_smart_order
        RideOptionType.CAR_SEAT -> R.string.common_car_seat
        RideOptionType.BOOSTER_SEAT -> R.string.common_booster_seat
        RideOptionType.CHANGE_OF_DESTINATION -> R.string.ride_option_afterallocation
        RideOptionType.FUEL_SURCHARGE -> R.string.fee_fuelSurcharge
        RideOptionType.WAITING_FEE -> R.string.driverview_waiting_fee
        RideOptionType.AIRPORT_FEE -> R.string.driverview_airport_fee
        RideOptionType.PET_CARRIER -> R.string.extraoptions_title_pets_carrier
        RideOptionType.PET_LEASHED -> R.string.extraoptions_title_pets_leashed
        RideOptionType.WHEELCHAIR_SPACE -> R.string.accessibility_wc2
        RideOptionType.ETC -> R.string.my_page_menu_etc
    }
}

/**
 * Bolds the number and leaves the currency code plain. The code must sit at the end given by
 * symbolBeforeAmount. "USD 12.00" with the code first bolds " 12.00", from index 3 to the end. If
 * the code is absent, the whole text is bolded.
 */
internal infix fun String.boldAmount(currency: Currency): SpannableString {
    val isSymbolFirst = currency.symbolBeforeAmount
    val symbol = currency.code
    val string = SpannableString(this)
    if (this.indexOf(symbol) != -1) {
        if (isSymbolFirst) {
            string.setSpan(StyleSpan(Typeface.BOLD), symbol.length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            string.setSpan(StyleSpan(Typeface.BOLD), 0, this.length - symbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } else {
        string.setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return string
}

/**
 * The inverse of boldAmount: only the currency-code end is bolded. For "USD 12.00" with the code
 * first, that is indexes 0–3. If the code is absent, the whole text is bolded.
 */
internal infix fun String.boldCurrency(currency: Currency): SpannableString {
    val isSymbolFirst = currency.symbolBeforeAmount
    val symbol = currency.code
    val string = SpannableString(this)

    if (this.indexOf(symbol) != -1) {
        if (isSymbolFirst) {
            string.setSpan(StyleSpan(Typeface.BOLD), 0, symbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            string.setSpan(StyleSpan(Typeface.BOLD), string.length - symbol.length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } else {
        string.setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return string
}

/**
 * By default it accepts ASCII letters, spaces and the punctuation and symbols listed in the
 * pattern. The * quantifier lets an empty string pass. Callers can supply their own regex instead.
 */
fun String.nameValid(regex: Regex = Regex("^[A-Za-z!@#\$\\_&\\\\[-\\\\]+()/*\"':;!?~`|\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u00a3\u00a2\u20ac\u00a5^\u00b0={}\\%\u00a9\u00ae\u2122\u2713\\[\\],. ]*\$")) = regex.matches(this)

/**
 * Returns true as soon as any character outside A–Z and a–z is found, so "Ann Lee" is true because
 * of the space. An empty string is false.
 */
fun String.isNotOnlyEngChar(): Boolean {
    val regex = "[^A-Za-z]"
    val p = Pattern.compile(regex)
    val m = p.matcher(this)
    return m.find()
}

/**
 * Strips every character except ASCII letters and digits, so "AB-12 c" becomes "AB12c".
 */
fun String.removeAllNotAlphabetAndNumber(): String {
    val regex = "[^A-Za-z0-9]"
    val p = Pattern.compile(regex)
    val m = p.matcher(this)
    return m.replaceAll("")
}

/**
 * Passes the app's brandType and appType, so callers only supply the id.
 */
fun Region.Companion.fromRegionId(id: Int?) : Region {
    return Region.fromRegionId(
        brandType,
        appType,
        id
    )
}

/**
 * Like fromRegionId above, this supplies the app's brand and app type to the three-argument
 * lookup.
 */
fun Region.Companion.fromCode(code: String?) : Region {
    return Region.fromCode(
        brandType,
        appType,
        code
    )
}

/**
 * The list of service countries is chosen by the app's brand and app type.
 */
fun getServiceCountries() : List<Country> {
    return Country.getServiceCountry(
        brandType,
        appType
    )
}

/**
 * Regions are chosen the same way as countries, by the app's brand and app type.
 */
fun getServiceRegions() : List<Region> {
    return Region.getServiceRegions(
        brandType,
        appType
    )
}

/**
 * Picks one of four app links, one for each pairing of the two brands and the two party roles.
 * Both whens list every value, so no fallback is needed.
 */
fun getBranchAppLink(appType: PartyRole, brandType: CarBrand): String {
    return when (brandType) {
        CarBrand.Tada -> {
            when (appType) {
                PartyRole.Rider -> "https://rider-one.example"
                PartyRole.Driver -> "https://driver-one.example"
            }
        }
        CarBrand.Coop -> {
            when (appType) {
                PartyRole.Rider -> "https://rider-two.example"
                PartyRole.Driver -> "https://driver-two.example"
            }
        }
    }
}
