/*
 * Numeric transaction status codes; fromCode returns null for any unlisted number, e.g. 30.
 */
package io.cyvenor.tada.driver.model

enum class TransactionStatus(val code: Int) {
    PENDING(10),
    APPROVED(20),
    REJECTED(900),
    FAILED(999);
    companion object {
        private val map = TransactionStatus.values().associateBy { it.code }
        fun fromCode(code: Int) = map[code]
    }
}
