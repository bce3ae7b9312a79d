/*
 * Holds what a document guide shows: optional description entries, car photo and sample image
 * strings, and a status that defaults to NoStatus.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

data class DocumentGuide(
    val descriptionList: List<DocumentDescription>? = null,
    val carPhoto: String? = null,
    val sampleImage: String? = null,
    val statusType: DocumentStatus2 = DocumentStatus2.NoStatus
)
