/*
 * Badge state that defaults to no toast and no destination status.
 */
package io.cyvenor.tada.driver.ui.receiving

import driver.usecase.MyDestinationStatus

data class MyDestinationBadgeUiState(
    val showToast: Boolean = false,
    val state: MyDestinationStatus? = null,
)
