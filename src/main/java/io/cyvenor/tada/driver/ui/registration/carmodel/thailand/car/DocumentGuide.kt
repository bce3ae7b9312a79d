/*
 * Describes the document guide for vehicle uploads: its status, the upload descriptions and the
 * title and sample image for the vehicle photo and the registration paper.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

/**
 * Both title resources default to Thailand KYC guide strings, while the sample images and
 * descriptions default to null.
 */
data class DocumentGuide(
    val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
    val uploadDescription: List<DocumentDescription>? = null,
    val carPictureSampleTitleRes: Int = R.string.thailand_kyc_document_guide_vehicle_photo_title,
    val carPictureSampleImage: String? = null,
    val vehicleRegisterSampleTitleRes: Int = R.string.thailand_kyc_document_guide_vehicle_registration_title,
    val vehicleRegisterSampleImage: String? = null,
)
