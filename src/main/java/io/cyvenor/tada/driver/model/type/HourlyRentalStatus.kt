/*
 * Maps numeric status codes to rental states; fromValue turns null or unknown codes into EXPIRED,
 * so 30 gives EXPIRED.
 */
package io.cyvenor.tada.driver.model.type

enum class HourlyRentalStatus(val value: Int) {
    APPROVED(10),   // 예약
    USING(20),      // 사용 중
    EXPIRED(100),   // 취소/기간만료
    REJECTED(900);  // 거절

    companion object {
        private val map = values().associateBy(HourlyRentalStatus::value)
        fun fromValue(value: Int?) = value?.let { map[it] } ?: EXPIRED
    }

}
