/*
 * Groups a taxi company with car model and maker text, all empty by default.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.model.TaxiCompany

data class SpinnerModel(
    val taxiCompany: TaxiCompany? = null,
    val carModel: String = "",
    val carMaker: String = ""
)
