/*
 * Both fields start null: editability unknown and no OblavoDocument.Nric model.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.ui.registration.OblavoDocument

data class NricUiState(
    val isEditable: Boolean? = null,
    val oblaVoUiModel: OblavoDocument.Nric? = null
)
