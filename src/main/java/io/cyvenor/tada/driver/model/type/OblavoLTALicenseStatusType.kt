/*
 * Parses an LTA license status name regardless of case; ACTIVE is the only status and holds its
 * display string.
 */
package io.cyvenor.tada.driver.model.type

import io.cyvenor.tada.driver.R
import java.util.Locale

enum class OblavoLTALicenseStatusType(val stringRes: Int) {
    ACTIVE(R.string.oblavo_lta_license_status_active);

    companion object {
        private val map = OblavoLTALicenseStatusType.values().associateBy(OblavoLTALicenseStatusType::name)
        /**
         * Null or anything but "active" in some casing returns null.
         */
        fun fromName(name: String?) = map[name?.uppercase(Locale.ROOT)]
    }
}
