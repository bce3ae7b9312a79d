/*
 * Models four-door vehicle details as a sealed interface with one data-class variant,
 * FourDoorVehicle. That variant carries the document status, an optional driver type, optional
 * descriptions and six sample images, and each image default sets only titleRes.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

/**
 * Because the interface is sealed, a when over it is exhaustive with the FourDoorVehicle branch
 * alone. Callers change one field with copy(), and the other fields keep their current values.
 */
sealed interface FourDoorDetailsState {
    val statusType: DocumentStatus2
    val driverType: DriverType?
    val description: List<DocumentDescription>?

    // Sample defaults are built from raw resource ids.
    data class FourDoorVehicle(
        override val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
        override val driverType: DriverType? = null,
        override val description: List<DocumentDescription>? = null,
        val carPictureSample: SampleImage = SampleImage(
            titleRes = 2131886839
        ),
        val vehicleLicenseSample: SampleImage = SampleImage(
            titleRes = 2131888004
        ),
        val vehicleRegisterSample: SampleImage = SampleImage(
            titleRes = 2131888991
        ),
        val authorisationLetter: SampleImage = SampleImage(
            titleRes = 2131887252
        ),
        val vehicleLicenseBack: SampleImage = SampleImage(
            titleRes = 2131888004
        ),
        val hireCarPermitSample: SampleImage = SampleImage(
            titleRes = 2131887533
        )
    ) : FourDoorDetailsState

}
