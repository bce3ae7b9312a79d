/*
 * Names the two sides of a vaccination proof; fromIndex maps an ordinal to its entry, or null if
 * out of range.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

enum class VaccinatedProofType {
    VaccinatedProof,
    VaccinatedProofBack
    ;

    companion object{
        private val byOrdinal = entries.toTypedArray().associateBy(Enum<*>::ordinal)

        fun fromIndex(value: Int) = byOrdinal[value]
    }
}
