/*
 * Holds the guidance for one document: an optional description list, sample image strings and a
 * status. Every field has a default, so an empty guide with no status can be built.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType

data class DocumentGuide(
    val descriptionList: List<DocumentDescription>? = null,
    val vehiclePictureSampleImage: String? = null,
    val vehicleIdentificationCardSampleImage: String? = null,
    val rentalAgreementSampleImage: String? = null,
    val statusType: DocumentStatusType = DocumentStatus2.NoStatus
)
