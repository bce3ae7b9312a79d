/*
 * Picks a region from the country-code prefix of a phone number and reads that region's default
 * OTP throttle.
 */
package app.bank.display

import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.PhoneNumberData

object RegionResolver {

    fun getRegionFromPhoneNumber(phone: String): RegionConfiguration {
        // Checks run in this order and the first match wins; a number without a plus or with an
        // unlisted code falls back to Singapore.
        return when {
            phone.startsWith("+" + RegionConfiguration.CAMBODIA.countryCode) -> RegionConfiguration.CAMBODIA
            phone.startsWith("+" + RegionConfiguration.VIETNAM.countryCode) -> RegionConfiguration.VIETNAM
            phone.startsWith("+" + RegionConfiguration.THAILAND.countryCode) -> RegionConfiguration.THAILAND
            phone.startsWith("+" + RegionConfiguration.HONGKONG.countryCode) -> RegionConfiguration.HONGKONG
            else -> RegionConfiguration.SINGAPORE
        }
    }

    fun getDefaultOtpThrottleSeconds(phoneNumberData: PhoneNumberData): Long = getRegionFromPhoneNumber(phoneNumberData.phone).otpThrottleSeconds
}
