/*
 * Defines the three vaccination statuses. It looks up a status from a name string, chooses which
 * statuses each region offers and maps each status to a display string resource.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration

enum class VaccinationStatus {
    VACCINATED, EXEMPTED, UNVACCINATED;

    companion object {
        /**
         * Built once from the enum constant names, so lookups match the uppercase constant names
         * exactly.
         */
        private val nameMap = values().associateBy(VaccinationStatus::name)

        /**
         * Input is uppercased first, so "vaccinated" gives VACCINATED, while null or an unknown
         * name gives null.
         */
        fun fromName(name: String?): VaccinationStatus? =
            nameMap[name?.uppercase()]

        fun getSpinnerList(region: RegionConfiguration): List<VaccinationStatus> = when (region) {
            // Thailand offers no EXEMPTED option, and every other region offers all three statuses
            // in declaration order.
            RegionConfiguration.THAILAND -> {
                listOf(
                        VACCINATED,
                    UNVACCINATED
                )
            }
            else -> {
                listOf(
                        VACCINATED, EXEMPTED,
                    UNVACCINATED
                )
            }
        }

        /**
         * This is an extension declared inside the companion, so callers need the companion member
         * in scope to use it. A null region falls through to the default unvaccinated text.
         */
        @StringRes
        fun VaccinationStatus.text(region: RegionConfiguration? = null) =
            when (this) {
                VACCINATED -> R.string.changedocument_vac_vaccinated
                EXEMPTED -> R.string.changedocument_vac_exempted
                UNVACCINATED -> {
                    when (region) {
                        RegionConfiguration.THAILAND -> {
                            R.string.changedocument_vac_unvaccinated_thailand
                        }
                        else -> R.string.changedocument_vac_unvaccinated
                    }
                }
        }

    }
}
