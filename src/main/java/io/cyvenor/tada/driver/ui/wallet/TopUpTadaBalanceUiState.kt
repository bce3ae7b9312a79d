/*
 * Immutable top-up balance state in which every field has a default, so a no-argument instance
 * starts with isVisible false, blank account text and no toast or region.
 */
package io.cyvenor.tada.driver.ui.wallet

import io.cyvenor.tada.driver.model.RegionConfiguration

data class TopUpTadaBalanceUiState(
    val isVisible: Boolean = false,
    val showRestrictHourText: Boolean = false,
    val accountName: String = "",
    val accountNumber: String = "",
    val bankName: String = "",
    val toastMessage: String? = null,
    val region: RegionConfiguration? = null,
    val phoneNumber: String = ""
)
