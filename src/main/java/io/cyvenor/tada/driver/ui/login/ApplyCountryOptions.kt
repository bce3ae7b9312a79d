/*
 * Restricts the login phone field's country picker to the model's country list and default, then
 * restores any earlier selection.
 */
package io.cyvenor.tada.driver.ui.login

class ApplyCountryOptions(private val fragment: OAuthLoginFragment) {
    suspend operator fun invoke(model: AvailableCountryUiModel) {
        val countries = model.availableCountryNameList
        val default = model.defaultCountryName
        
        val phoneTextView = fragment.binding.mvlPhoneEditText
        phoneTextView.setCustomMasterCountries(countries, default)
        
        // A null or empty value keeps the default country set above.
        val previousPhone = model.selectCountryNumber ?: ""
        if (previousPhone.isNotEmpty()) {
            phoneTextView.setCountryForNameCode(previousPhone)
        }
    }
}
