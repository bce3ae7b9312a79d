/*
 * Parses QDL status names case-insensitively, so "expired" gives EXPIRED and a null or
 * unrecognised name gives null.
 */
package app.domain.model

enum class QdlStatus {
    VALID,
    EXPIRED,
    INVALID,
    NOT_HOLDING_QDL;

    companion object {
        private val byName = values().associateBy { it.name }

        fun fromName(name: String?): QdlStatus? =
            name?.uppercase()?.let { byName[it] }
    }
}
