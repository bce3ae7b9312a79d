/*
 * Maps integer payment status codes to constants. fromValue looks them up in a map built once from
 * values() and returns null for unlisted codes, e.g. 15.
 */
package io.cyvenor.tada.driver.model

enum class PayStatus(val value: Int) {
    WAITPAY(0),
    HOLDING(5),
    PAYING(10),
    PAID(20),
    ADD_WAITPAY(30),
    ADD_PAYING(40),
    ADD_PAID(50),
    FINISHED(60),
    REFUNDED(90),
    CANCELED(100),
    ERROR_PAYMENT(900),
    ERROR_UNPAID(910),
    ERROR(999);

    companion object {
        private val map = values().associateBy { it.value }
        fun fromValue(value: Int) = map[value]
    }
}
