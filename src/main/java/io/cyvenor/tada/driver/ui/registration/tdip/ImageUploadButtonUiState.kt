/*
 * Holds an upload button's display data: an optional image URL, a label and a document status,
 * each with a default.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

data class ImageUploadButtonUiState(
    val tdipFrontUrl: String? = null,
    val tdipFrontLabel: String = "",
    val statusType: DocumentStatus2 = DocumentStatus2.NoStatus
)
