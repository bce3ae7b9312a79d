package io.cyvenor.tada.driver.ui.registration.licenseselect

import io.cyvenor.tada.driver.ui.registration.OblavoDocument

/**
 * Both fields default to null, so UiState() holds neither editability nor a OblaVo model.
 */
data class UiState(
    val isEditable : Boolean? = null,
    val oblaVoUiModel: OblavoDocument? = null,
)
