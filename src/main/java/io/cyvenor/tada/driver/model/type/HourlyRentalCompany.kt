/*
 * Pairs each hourly rental company with a string resource and looks one up by name, ignoring
 * letter case.
 */
package io.cyvenor.tada.driver.model.type

import io.cyvenor.tada.driver.R

enum class HourlyRentalCompany(val resId: Int) {
    TRIBECAR(R.string.rental_company_tribecar),
    LUMENS(R.string.rental_company_lumens)
    ;

    companion object {

        private val map = values().associateBy(HourlyRentalCompany::name)
        fun fromName(name: String?): HourlyRentalCompany? {
            // A null or unknown name gives null; "lumens" is uppercased to match LUMENS.
            return map[name?.uppercase()]
        }
    }

}
