/*
 * Wallet side effect carrying region, driver type and document action type, compared field by
 * field, with toString printing an Activity label.
 */
package app.balance2

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType

data class ToBankingDetailNavigation(
    val region: RegionConfiguration?,
    val driverType: DriverType?,
    val documentActionType: DocumentActionType,
) : WalletSideEffect {
    override fun toString(): String =
        "ToBankingDetailActivity(region=$region, driverType=$driverType, documentActionType=$documentActionType)"
}
