package io.cyvenor.tada.driver.ui.delivery

import app.models2.LocationInfoModel

/**
 * Host of [LocationSearchFragment]: told to close the search, with the chosen location or none.
 */
interface DeliveryAddParcelView {
    fun closeFragment(location: LocationInfoModel? = null)
}
