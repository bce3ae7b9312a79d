/*
 * Holds nullable file URLs for six vehicle document images, along with a document status and an
 * editable flag, in one data-class variant.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

sealed interface FourDoorPhotosState {
    /**
     * editable has no default, so every construction must pass it. Each URL defaults to null, and
     * statusType defaults to NoStatus.
     */
    data class FourDoorPhotosData(
        val carPhotoFileUrl: String? = null,
        val vehicleLicenseFileUrl: String? = null,
        val vehicleRegisterFileUrl: String? = null,
        val vehicleLicenseBackImageFileUrl: String? = null,
        val hireCarPermitImageFileUrl: String? = null,
        val authorisationLetterImageFileUrl: String? = null,

        override val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
        override val editable: Boolean
    ) : FourDoorPhotosState

    val statusType: DocumentStatus2
    val editable: Boolean
}
