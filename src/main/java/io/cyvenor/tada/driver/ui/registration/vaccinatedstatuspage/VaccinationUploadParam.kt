/*
 * Wraps the list of upload image buttons as one value.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class VaccinationUploadParam(
    val uploadButtonList: List<UploadImageButton>
)
