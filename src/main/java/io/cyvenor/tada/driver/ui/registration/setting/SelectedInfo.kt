/*
 * Holds the registration screen's current choices; the fields are var, so the view model can
 * change one in place.
 */
package io.cyvenor.tada.driver.ui.registration.setting

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType

data class SelectedInfo(
    var selectedCountry: RegionConfiguration? = null,
    var selectedCityCode: String = "",
    var selectedDriverType: DriverType? = null,
    var selectedTaxiCompany: TaxiCompany? = null,
    var selectedTaxiType: TaxiType? = null
) {
    /**
     * Drives the Hong Kong taxi-type and company rules.
     */
    val isHk: Boolean
        get() = selectedCountry == RegionConfiguration.HONGKONG
}
