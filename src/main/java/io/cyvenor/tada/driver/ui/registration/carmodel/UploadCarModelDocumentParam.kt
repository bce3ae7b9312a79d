package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.component.UploadImageButton

/**
 * Pairs the list of upload image buttons with a flag for a car model change.
 */
data class UploadCarModelDocumentParam(
    val uploadBtnList: ArrayList<UploadImageButton>,
    val isChangeCarModel: Boolean,
)
