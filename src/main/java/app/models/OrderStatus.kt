/*
 * Lists order lifecycle states keyed by integer status values and offers a check for payment
 * errors.
 */
package app.models

enum class OrderStatus(val value: Int) {
    WAITPAY(0),
    HOLDING(5),
    PAYING(10),
    FINALIZE_QUEUED(11),
    PAID(20),
    ADD_WAITPAY(30),
    ADD_PAYING(40),
    ADD_PAID(50),
    FINISHED(60),
    REFUNDED(90),
    CANCELED(100),
    ERROR_PAYMENT(900),
    ERROR_UNPAID(910),
    PARTIAL_ERROR_PAYMENT(920),
    ERROR(999);

    /**
     * True only for ERROR_PAYMENT and PARTIAL_ERROR_PAYMENT; ERROR_UNPAID and ERROR are not
     * counted. A new list is built on each access.
     */
    val isErrorPayment: Boolean
        get() = this in listOf(
            ERROR_PAYMENT,
            PARTIAL_ERROR_PAYMENT,
        )

    companion object {
        private val valueMap: Map<Int, OrderStatus> =
            entries.associateBy { it.value }

        // Integers with no state, such as 15, return null.
        fun fromValue(value: Int): OrderStatus? = valueMap[value]
    }
}
