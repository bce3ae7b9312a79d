/*
 * Finds, validates and reads dialing codes of phone numbers with libphonenumber. findPhoneNumbers
 * turns free text into PhoneNumbersInMessage spans, getCountryIsoCode returns the prefix of an
 * international number, and isEnable checks for a possible mobile number with extra length rules
 * for Hong Kong and Thailand. Failures are logged or mapped to null, an empty string or false
 * rather than thrown.
 */
package app.bank.display

import android.content.Context
import app.ui.logException
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.chat.PhoneNumbersInMessage

class PhoneNumberParser(private val context: Context?) {
    /**
     * Shared by getCountryIsoCode and isEnable; findPhoneNumbers builds its own instance.
     */
    private val phoneUtil = PhoneNumberUtil.createInstance(context)

    fun findPhoneNumbers(
        text: String,
        recognizeLengthLimit: Int = 600,
        regionCode: String? = RegionConfiguration.SINGAPORE.code
    ): List<PhoneNumbersInMessage>? {
        // Text of recognizeLengthLimit characters or more is skipped, e.g. 600 or longer with the
        // default; the same value also caps the matcher's tries.
        if (text.length >= recognizeLengthLimit)
            return null
        return try {
            PhoneNumberUtil
                .createInstance(context)
                .findNumbers(
                    text,
                    regionCode,
                    PhoneNumberUtil.Leniency.POSSIBLE,
                    recognizeLengthLimit.toLong()
                )
                .mapNotNull {
                    it?.let {
                        PhoneNumbersInMessage(
                            startPosition = it.start(),
                            endPosition = it.end(),
                            rawPhoneNumber = it.rawString(),
                            nationalNumber = it.number().nationalNumber,
                            countryCode = it.number().countryCode
                        )
                    }
                }
                .takeUnless { it.isEmpty() }
        } catch (e: Exception) {
            logException(e)
            null
        }
    }

    fun getCountryIsoCode(phone: String): String {
        // A plus is added so parsing needs no default region; e.g. 6591234567 becomes +6591234567
        // and yields +65, and any parse failure yields an empty string.
        val input = if (!phone.startsWith("+")) "+$phone" else phone
        try {
            val number = phoneUtil.parse(input, null)
            return "+${number.countryCode}"
        } catch (e: NumberParseException) {
            return ""
        }
    }

    fun isEnable(numberToParse: String?, region: String?): Boolean {
        if (numberToParse.isNullOrBlank() || region.isNullOrBlank()) return false
        try {
            val number = phoneUtil.parse(convertKHNumberToArabic(numberToParse.trim()), region)

            // These rules follow the region of the parsed number, not the region passed in.
            when (RegionConfiguration.fromCode(phoneUtil.getRegionCodeForNumber(number))) {
                RegionConfiguration.HONGKONG -> {
                    if (number.nationalNumber.toString().length != 8)
                        throw Exception(ERROR_HK_PHONE_NUMBER)
                }

                RegionConfiguration.THAILAND -> {
                    // The national number must have 9 digits, e.g. 812345678.
                    val phone = number.nationalNumber.toString().trimStart('0')
                    if (phone.length != 9)
                        throw Exception(ERROR_TH_PHONE_NUMBER)
                }

                else -> {}
            }

            // Thrown length errors and any result other than IS_POSSIBLE are caught below, logged
            // and reported as false.
            phoneUtil.isPossibleNumberForTypeWithReason(number, PhoneNumberUtil.PhoneNumberType.MOBILE).let {
                if (it != PhoneNumberUtil.ValidationResult.IS_POSSIBLE)
                    throw Exception(it.name)
                else
                    return true
            }

        } catch (e: Exception) {
            logException(e)
            return false
        }

    }

    companion object {
        const val ERROR_TH_PHONE_NUMBER = "TH PhoneNumber must be 9 length with remove leading zero"
        const val ERROR_HK_PHONE_NUMBER = "HK PhoneNumber must be 8 digits"
    }
}
