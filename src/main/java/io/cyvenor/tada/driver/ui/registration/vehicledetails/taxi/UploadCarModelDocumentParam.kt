/*
 * Bundles the upload image buttons with a flag for whether the car model is being changed.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class UploadCarModelDocumentParam(val uploadBtnList: ArrayList<UploadImageButton>,
                                       val isChangeCarModel: Boolean)
