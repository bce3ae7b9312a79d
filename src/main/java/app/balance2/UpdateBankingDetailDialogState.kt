/*
 * Holds the immutable inputs for the banking-detail update dialog: region, an optional driver type
 * and the document action.
 */
package app.balance2

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType

data class UpdateBankingDetailDialogState(
    val region: RegionConfiguration,
    val driverType: DriverType?,
    val documentActionType: DocumentActionType,
)
