/*
 * Flags an additional fare type as non-deductible per region: never for a null region or
 * Singapore, elsewhere only for toll fees.
 */
package io.cyvenor.tada.driver.ui.finish

import io.cyvenor.tada.driver.model.AdditionalFareType
import io.cyvenor.tada.driver.model.RegionConfiguration

fun AdditionalFareType.isNonDeductibleFareTypeByRegion(region: RegionConfiguration?): Boolean {
    if (region == null || region == RegionConfiguration.SINGAPORE) {
        return false
    }

    return listOf(
        AdditionalFareType.TOLL_FEE
    ).contains(this)
}
