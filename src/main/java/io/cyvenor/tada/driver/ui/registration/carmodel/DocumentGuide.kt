/*
 * Holds what the document guide shows for car photos, the car decal and the IVRD, along with the
 * document status and the driver type. The decal sample and the IVRD description are kept private
 * and are read only through getters that filter on driverType.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

/**
 * A null driverType is not Delivery, so both filtered values pass through unchanged.
 */
data class DocumentGuide(
    val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
    val driverType: DriverType? = null,
    val carPhotoDescription: List<DocumentDescription>? = null,
    @StringRes val carPhotoSampleTitleRes: Int = 2131886839,
    val carPhotoSampleImage: String? = null,
    @StringRes val carDecalSampleTitleRes: Int = 2131886274,
    private val _carDecalSampleImage: String? = null,
    private val _ivrdDescription: List<DocumentDescription>? = null,
) {
    // Delivery drivers get neither a car decal sample nor an IVRD description.
    val carDecalSampleImage: String?
        get() = _carDecalSampleImage?.takeIf { driverType != DriverType.Delivery }
    /**
     * Returns null both when no description was given and when the driver is Delivery, and callers
     * cannot tell these apart.
     */
    val ivrdDescription: List<DocumentDescription>?
        get() = _ivrdDescription?.takeIf { driverType != DriverType.Delivery }
}
