package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

data class AddressUiModel(
    val stateProvinceRegion: String,
    val stateProvinceRegionError: String? = null,
    val county: String,
    val countyError: String? = null,
    val city: String,
    val cityError: String? = null,
    val addressLine1: String,
    val addressLine1Error: String? = null,
    val addressLine2: String,
    val addressLine2Error: String? = null,
    val zipCode: String,
    val zipCodeError: String? = null,
) {
    /**
     * Whitespace-only text counts as blank, and a filled field with an error fails, so "12345"
     * with a zipCodeError still gives false; true exactly when emptyFields is empty.
     */
    val allFieldIsReady: Boolean
        get() = stateProvinceRegion.isNotBlank() && stateProvinceRegionError == null &&
            county.isNotBlank() && countyError == null &&
            city.isNotBlank() && cityError == null &&
            addressLine1.isNotBlank() && addressLine1Error == null &&
            zipCode.isNotBlank() && zipCodeError == null

    // addressLine2 is optional and never reported as empty
    val emptyFields: List<AddressField>
        get() {
            // Entries follow form order, so a blank city plus a zip with an error gives [City,
            // ZipCode].
            val list = ArrayList<AddressField>()
            if (stateProvinceRegion.isBlank() || stateProvinceRegionError != null) list.add(AddressField.StateProvince)
            if (county.isBlank() || countyError != null) list.add(AddressField.County)
            if (city.isBlank() || cityError != null) list.add(AddressField.City)
            if (addressLine1.isBlank() || addressLine1Error != null) list.add(AddressField.AddressLine1)
            if (zipCode.isBlank() || zipCodeError != null) list.add(AddressField.ZipCode)
            return list
        }

    /**
     * AddressLine2 is listed so the field can be labelled through labelRes, even though
     * emptyFields never adds it.
     */
    enum class AddressField {
        StateProvince, County, City, AddressLine1, AddressLine2, ZipCode
    }

    companion object {
        /**
         * Each read of default returns this same instance, in which all five checked fields are
         * blank.
         */
        private val EMPTY = AddressUiModel("", null, "", null, "", null, "", null, "", null, "", null)
        val default: AddressUiModel
            get() = EMPTY
    }
}
