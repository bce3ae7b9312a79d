/*
 * Holds one immutable snapshot of the bike car-details registration form, with defaults that
 * describe an empty form. For each field it keeps the entered text or selected value, an on/off
 * flag whose polarity varies (the "Disabled" flags block input, the "Enabled" flags allow it), and
 * for some fields a length or special-character rule. Spinner lists pair a display label with the
 * value stored in the matching selection field: a String for the colours, an Int for province and
 * ownership status. The members in the class body only read constructor properties, so changing
 * any of them means building a new state with copy.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.FileUrlInfo
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

/**
 * The generated equals, hashCode and copy cover only the constructor properties, so the derived
 * getters below never affect equality. Model year defaults to a maximum length of 4 and the
 * vehicle identification to 17, while the owner name has no maximum until one is supplied. The
 * hand-written toString replaces the generated one, so a new constructor property appears in
 * printed output only if it is also added to that string.
 */
data class CarDetailsUiState(
    val titleText: String = "",
    val sampleLayoutVisibility: Boolean = false,
    val carPictureFrontFileUrlInfo: FileUrlInfo? = null,
    val carPictureFrontImageButtonEditable: Boolean = false,
    val hasFile: Boolean = false,

    val expiryDateUiState: DatePickerUiState = DatePickerUiState(),

    val carMakerEditDisabled: Boolean = false,
    val carMakerEdit: String = "",

    val carModelEditDisabled: Boolean = false,
    val carModelEdit: String = "",

    val carModelYearEditDisabled: Boolean = false,
    val carModelYearEditMaxLength: Int = 4,
    val carModelYearEdit: String = "",

    val carColourSpinnerList: List<Pair<String, String>> = emptyList(),
    val carColourSpinnerEnabled: Boolean = false,
    val carColour: String = "",

    val licensePlateNumberDisabled: Boolean = false,
    val licensePlateNumberEdit: String = "",
    val provinceSpinnerList: List<Pair<String, Int>> = emptyList(),
    val provinceSpinnerEnabled: Boolean = false,
    val province: Int? = null,
    val plateColourSpinnerList: List<Pair<String, String>> = emptyList(),
    val plateColourSpinnerEnabled: Boolean = false,
    val plateColour: String = "",

    val ownershipStatusSpinnerList: List<Pair<String, Int>> = emptyList(),
    val ownershipStatusSpinnerEnabled: Boolean = false,
    val ownershipStatus: Int? = null,

    val ownerNameEditDisabled: Boolean = false,
    val ownerNameEditMaxLength: Int? = null,
    val ownerNameEditAllowSpecialChars: Boolean = false,
    val ownerNameEdit: String = "",

    val holderNameEditDisabled: Boolean = false,
    val holderNameEdit: String = "",

    val vehicleIdentificationEditDisabled: Boolean = false,
    val vehicleIdentificationEditMaxLength: Int = 17,
    val vehicleIdentificationEditAllowSpecialChars: Boolean = false,
    val vehicleIdentificationEdit: String = "",

    val engineTypeUiState: EngineTypeViewState = EngineTypeViewState.HiddenState,
    val engineCcEditDisabled: Boolean = false,
    val engineCcEdit: String = "",
    val engineMakeEditDisabled: Boolean = false,
    val engineMakeEdit: String = "",

    val isSaveButtonVisibility: Boolean = false,
    val saveButtonText: String = "",
    val carSearchState: CarSearchState = CarSearchState()
) {
    /** Registration of the car details is on while the maker field is editable. */
    val carDetailsRegistrationEnabled: Boolean
        get() = !carMakerEditDisabled

    // Returns the same object as expiryDateUiState rather than a copy. A different expiry date
    // therefore needs copy(expiryDateUiState = ...), since this getter has no setter.
    val expiryDate: DatePickerUiState
        get() = expiryDateUiState

    /** The owner name's length rule; nullable when the field has no maximum. */
    fun getMaxValueTextLengthUseCase(): TextLengthRule = TextLengthRule(ownerNameEditMaxLength)

    /** Whether the owner name takes characters beyond letters, digits and basic punctuation. */
    fun allowSpecialCharsUseCase(): Boolean = ownerNameEditAllowSpecialChars

    /** A text field's maximum length; [isNullable] when there is none. */
    data class TextLengthRule(private val max: Int?) {
        /**
         * Holds true exactly when the rule was built with null. Check it before reading maxValue:
         * TextLengthRule(null) gives isNullable true and maxValue 0, while TextLengthRule(30)
         * gives false and 30.
         */
        val isNullable: Boolean
            get() = max == null

        /**
         * Falls back to 0 when there is no maximum. For that reason a rule with no limit and a
         * rule built with a limit of 0 both report 0 here, and only isNullable tells them apart.
         */
        val maxValue: Int
            get() = max ?: 0
    }

    // Printed under the short name "UiState"
    override fun toString(): String =
        "UiState(titleText=" + titleText + ", sampleLayoutVisibility=" + sampleLayoutVisibility +
            ", carPictureFrontFileUrlInfo=" + carPictureFrontFileUrlInfo +
            ", carPictureFrontImageButtonEditable=" + carPictureFrontImageButtonEditable + ", hasFile=" + hasFile +
            ", expiryDateUiState=" + expiryDateUiState + ", carMakerEditDisabled=" + carMakerEditDisabled +
            ", carMakerEdit=" + carMakerEdit + ", carModelEditDisabled=" + carModelEditDisabled +
            ", carModelEdit=" + carModelEdit + ", carModelYearEditDisabled=" + carModelYearEditDisabled +
            ", carModelYearEditMaxLength=" + carModelYearEditMaxLength + ", carModelYearEdit=" + carModelYearEdit +
            ", carColourSpinnerList=" + carColourSpinnerList + ", carColourSpinnerEnabled=" + carColourSpinnerEnabled +
            ", carColour=" + carColour + ", licensePlateNumberDisabled=" + licensePlateNumberDisabled +
            ", licensePlateNumberEdit=" + licensePlateNumberEdit + ", provinceSpinnerList=" + provinceSpinnerList +
            ", provinceSpinnerEnabled=" + provinceSpinnerEnabled + ", province=" + province +
            ", plateColourSpinnerList=" + plateColourSpinnerList +
            ", plateColourSpinnerEnabled=" + plateColourSpinnerEnabled + ", plateColour=" + plateColour +
            ", ownershipStatusSpinnerList=" + ownershipStatusSpinnerList +
            ", ownershipStatusSpinnerEnabled=" + ownershipStatusSpinnerEnabled +
            ", ownershipStatus=" + ownershipStatus + ", ownerNameEditDisabled=" + ownerNameEditDisabled +
            ", ownerNameEditMaxLength=" + ownerNameEditMaxLength +
            ", ownerNameEditAllowSpecialChars=" + ownerNameEditAllowSpecialChars +
            ", ownerNameEdit=" + ownerNameEdit + ", holderNameEditDisabled=" + holderNameEditDisabled +
            ", holderNameEdit=" + holderNameEdit +
            ", vehicleIdentificationEditDisabled=" + vehicleIdentificationEditDisabled +
            ", vehicleIdentificationEditMaxLength=" + vehicleIdentificationEditMaxLength +
            ", vehicleIdentificationEditAllowSpecialChars=" + vehicleIdentificationEditAllowSpecialChars +
            ", vehicleIdentificationEdit=" + vehicleIdentificationEdit + ", engineTypeUiState=" + engineTypeUiState +
            ", engineCcEditDisabled=" + engineCcEditDisabled + ", engineCcEdit=" + engineCcEdit +
            ", engineMakeEditDisabled=" + engineMakeEditDisabled + ", engineMakeEdit=" + engineMakeEdit +
            ", isSaveButtonVisibility=" + isSaveButtonVisibility + ", saveButtonText=" + saveButtonText +
            ", carSearchState=" + carSearchState + ")"
}
