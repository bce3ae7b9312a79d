/*
 * Carries the attribute/value pairs and region that RegisterWalletConfirmDialog maps into its
 * rows.
 */
package io.cyvenor.tada.driver.ui.dialog

import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.wallet.WalletAttribute

data class RegisterWalletConfirmDialogArgs(
    val accountInfoList: List<Pair<WalletAttribute, String>>,
    val region: RegionConfiguration
)
