/*
 * Holds what a document guide shows: description entries, an optional sample image, and a status
 * that defaults to NoStatus.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

data class DocumentGuide(
    val descriptionList: List<DocumentDescription>,
    val sampleImage: String? = null,
    val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
)
