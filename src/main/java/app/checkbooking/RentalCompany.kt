/*
 * Resolves a rental company name ignoring case, so "lumens" gives LUMENS, and null or unknown
 * names give null.
 */
package app.checkbooking

enum class RentalCompany {
    TRIBECAR,

    LUMENS,
    ;

    companion object {
        private val byName = entries.associateBy { it.name }

        fun fromName(name: String?): RentalCompany? {
            return byName[name?.uppercase()]
        }
    }
}
