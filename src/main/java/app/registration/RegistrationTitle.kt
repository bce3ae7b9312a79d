package app.registration

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * Title of the insurance registration screen: Thailand names the motor insurance, other regions
 * the vehicle insurance.
 */
object RegistrationTitle {
    @StringRes
    fun getRegionTitle(region: RegionConfiguration?): Int = when (region) {
        RegionConfiguration.THAILAND -> R.string.common_motor_insurance
        else -> R.string.common_vehicle_insurance
    }
}
