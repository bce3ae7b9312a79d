/*
 * Numeric transaction type codes; fromCode returns null for unlisted numbers such as 50.
 */
package io.cyvenor.tada.driver.model

enum class TransactionType(val code: Int) {
    RIDE(10),
    TOP_UP(20),
    CASH_OUT(30),
    DEDUCT(40),
    CPF_PAYOUT(100);

    companion object {
        private val map = TransactionType.values().associateBy { it.code }
        fun fromCode(code: Int) = map[code]
    }
}
