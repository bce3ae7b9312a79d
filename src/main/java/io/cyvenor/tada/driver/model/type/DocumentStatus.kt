/*
 * Maps integer document status codes to entries.
 */
package io.cyvenor.tada.driver.model.type

enum class DocumentStatus(val value: Int) {

    /**
     * Also serves as the fallback for codes that do not resolve.
     */
    NOT_YET(-1),

    PENDING(0),
    PASSED(1),
    FAILED(2),
    REJECTED(3),
    CHANGE_REQUESTED(4),
    EXPIRED(6),

    ;

    companion object {
        private val map = DocumentStatus.entries.associateBy(DocumentStatus::value)

        fun fromValue(value: Int?): DocumentStatus {
            // Null, 5 or any other unlisted code falls back to NOT_YET and never to null.
            return map[value] ?: NOT_YET
        }
    }
}
