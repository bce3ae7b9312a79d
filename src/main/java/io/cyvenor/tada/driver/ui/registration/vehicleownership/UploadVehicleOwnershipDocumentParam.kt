/*
 * Bundles the inputs for one ownership document upload: the buttons, each button's
 * DocumentButtonType keyed by view id, the field name and a change-car-model flag.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class UploadVehicleOwnershipDocumentParam(
    val uploadBtnList: List<UploadImageButton>,
    val viewIdButtonTypeMap: Map<Int, DocumentButtonType>,
    val isChangeCarModel: Boolean,
    val fieldName: String,
    val originalRegistrationDate: String = ""
)
