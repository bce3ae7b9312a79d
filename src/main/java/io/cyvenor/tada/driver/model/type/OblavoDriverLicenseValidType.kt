/*
 * Parses validity names into constants regardless of case; only VALID carries a display string
 * resource.
 */
package io.cyvenor.tada.driver.model.type

import io.cyvenor.tada.driver.R
import java.util.Locale

enum class OblavoDriverLicenseValidType(val stringRes: Int? = null) {
    VALID(R.string.oblavo_lta_license_status_valid),
    EXPIRED(),
    INVALID(),
    NOT_HOLDING_QDL();

    companion object {
        private val map =  OblavoDriverLicenseValidType.values().associateBy(OblavoDriverLicenseValidType::name)
        /**
         * Locale.ROOT keeps uppercasing independent of the device locale; null or unknown names
         * return null.
         */
        fun fromName(name: String?) = map[name?.uppercase(Locale.ROOT)]
    }
}
