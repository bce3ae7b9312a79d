/*
 * Immutable data pairing an hour value with a region configuration.
 */
package app.balance2

import io.cyvenor.tada.driver.model.RegionConfiguration

data class AvailableWithdrawalBottomModalState(
    val restrictHour: Int,
    val region: RegionConfiguration,
)
