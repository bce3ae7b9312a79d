/*
 * Holds a car plate entry and decides whether it is valid. Singapore private or taxi drivers must
 * match the plate pattern, and everyone else only needs a non-blank value.
 */
package io.cyvenor.tada.driver.model.registration

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration

data class CarPlateData(
    val value: String = "",
    val region: RegionConfiguration? = null,
    val driverType: DriverType? = null
) {

    private fun checkCarPlateValidate(): Boolean {
        // The pattern check applies only to that region and driver type pair. Any other pair,
        // including a null region or type, falls back to the non-blank test.
        return if (shouldValidateCarPlateFormat()) {
            regex.matches(value)
        } else {
            !value.isBlank()
        }
    }

    /**
     * Runs on first read, after construction has finished, so the regex declared below is already
     * set. The result is cached for the life of this instance.
     */
    val isValid by lazy {
        checkCarPlateValidate()
    }

    /**
     * The whole value must be 4 to 8 characters: one of s/e/p, up to two letters, 1 to 4 digits,
     * then one letter. For example, SAB123C passes with 7 characters, while S12 fails because
     * there is no final letter.
     */
    private val regex = "(?=.{4,8}\$)[sepSEP][a-zA-Z]{0,2}\\d{1,4}[a-zA-Z]".toRegex()

    val filterRegex1 = "([sepSEP][a-zA-Z]{0,2})(\\d{1,4})?".toRegex()

    val filterRegex2 = "([sepSEP][a-zA-Z]{0,2})(\\d{1,4})[a-zA-Z]".toRegex()

    fun shouldValidateCarPlateFormat(): Boolean {
        return (driverType == DriverType.Private || driverType == DriverType.Taxi)
                && region == RegionConfiguration.SINGAPORE
    }
}
