/*
 * Two optional text lines; MaintenanceDialog shows null ones as empty.
 */
package io.cyvenor.tada.driver.ui.receiving

data class MaintenanceUiModel(
    val mainDesc: String?,
    val subDesc: String?,
)
