package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

/** When the tuk-tuk details may be saved. */
internal object SaveButtonStateRules {
    /** Needs an editable document, every text field, a year and a photo. */
    fun isSaveButtonEnabled(state: RegistrationDetailsState): Boolean = with(state) {
        isEditable == true && carMaker.isNotBlank() && carModel.isNotBlank() && carPlate.isNotBlank() &&
            carColor.isNotBlank() && carYear != null && carYear > 0 && hasFile
    }
}
