/*
 * Bundles upload image buttons with a flag for changing the car model.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class UploadCarModelDocumentParam(
    val uploadBtnList: ArrayList<UploadImageButton>,
    val isChangeCarModel: Boolean,
)
