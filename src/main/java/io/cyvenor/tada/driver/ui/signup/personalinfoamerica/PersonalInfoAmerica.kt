package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.signup.personalinfoamerica.AddressUiModel.AddressField

/**
 * The when has no else branch, so adding an AddressField fails to compile until it gets a label
 * here.
 */
@get:StringRes
val AddressField.labelRes: Int
    get() = when (this) {
        AddressField.StateProvince -> R.string.personal_info_address_state_province_label
        AddressField.County -> R.string.personal_info_address_county_label
        AddressField.City -> R.string.personal_info_address_city_label
        AddressField.AddressLine1 -> R.string.personal_info_address_line1_label
        AddressField.AddressLine2 -> R.string.personal_info_address_line2_label
        AddressField.ZipCode -> R.string.personal_info_address_zip_code_label
    }

/**
 * True only when nothing at all has been entered. The address counts as empty only while city,
 * both address lines and zip code are empty, so a partly typed address is input. State and county
 * are left out because the screen prefills them.
 */
val PersonalInfoAmericaState.isInputEmpty: Boolean
    get() = firstNameUiModel.name.isEmpty() &&
        lastNameUiModel.name.isEmpty() &&
        emailUiModel.email.isEmpty() &&
        ssnUiModel.ssn.isEmpty() &&
        genderUiModel.gender == null &&
        birthUiModel.birth == null &&
        addressUiModel.run { listOf(city, addressLine1, addressLine2, zipCode).all { it.isEmpty() } } &&
        languageSelectUiModel.selectedCodes.isEmpty()
