/*
 * Lists ride states with their integer codes, plus a lookup from a code back to its state.
 */
package app.ride2

enum class RideStatus2(val value: Int) {
    WAITPAY(0),
    NOT_MATCHED(10), // 매칭실패
    MATCHED(12),
    CONFIRMED(15),
    PENDING(20),
    ASSIGNED(40),
    PICKUP(50),
    PICKUP_ARRIVED(55),
    INUSE(60),
    INUSE_WITH_CANCEL_PENDING(65),
    FINISHED(70),
    USER_CANCELED(100),
    COMPANY_CANCELED(300),
    DRIVER_CANCELED(310),
    EXPIRED(400),
    ERROR_PAYMENT(900),
    ERROR(999);

    companion object {
        private val valueMap = entries.associateBy(RideStatus2::value)
        /**
         * Any code that is not listed, such as 11, returns WAITPAY instead of null.
         */
        fun fromValue(value: Int) = valueMap[value] ?: WAITPAY
    }
}
