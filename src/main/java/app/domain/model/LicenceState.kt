/*
 * Parses licence state names case-insensitively, so "active" gives ACTIVE and a null or unknown
 * name gives null.
 */
package app.domain.model

enum class LicenceState {
    ACTIVE;

    companion object {
        private val byName = LicenceState.values().associateBy { it.name }

        fun fromName(name: String?): LicenceState? =
            name?.uppercase()?.let { byName[it] }
    }
}
