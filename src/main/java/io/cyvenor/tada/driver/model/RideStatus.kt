package io.cyvenor.tada.driver.model

// statusIconInfo holds a pair of resource ids (text, icon)
enum class RideStatus(val value: Int, val statusIconInfo: Pair<Int,Int>? = null) {
    WAITPAY(0),
    /**
     * Only these three matching states carry statusIconInfo; all other states leave it null.
     */
    NOT_MATCHED(10, 2131887897 to 2131231113), //매칭취소
    MATCHED(12, 2131887896 to 2131231112), //매칭완료
    CONFIRMED(15, 2131887895 to 2131231111), //콜완료
    PENDING(20),
    ASSIGNED(40),
    PICKUP(50), //이동중
    PICKUP_ARRIVED(55),
    INUSE(60), //운행중
    INUSE_WITH_CANCEL_PENDING(65), //운행중 취소요청
    FINISHED(70), //운행완료
    USER_CANCELED(100), //고객취소
    COMPANY_CANCELED(300), //회사취소
    DRIVER_CANCELED(310), //기사취소
    ACCIDENT_CANCELED(320), // 사고취소
    EXPIRED(400), //예약 expire
    ERROR_PAYMENT(900), //결제에러
    ERROR(999) //오류
    ;

    companion object {
        /**
         * Keyed by value, so each value must stay unique; with a duplicate, the later constant
         * would win.
         */
        private val map = RideStatus.values().associateBy(RideStatus::value)
        /**
         * Unknown status codes fall back to WAITPAY instead of failing, so a code with no entry
         * here is read as WAITPAY.
         */
        fun fromValue(value: Int) : RideStatus = map[value] ?: WAITPAY
    }
}
