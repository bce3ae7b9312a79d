/*
 * Bundles what a document guide shows: optional description entries, optional strings for a car
 * photo and a sample image, and a status that defaults to DocumentStatus2.NoStatus.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType

data class DocumentGuide(
    val descriptionList: List<DocumentDescription>? = null,
    val carPhoto: String? = null,
    val sampleImage: String? = null,
    val statusType: DocumentStatusType = DocumentStatus2.NoStatus,
)
