/*
 * Maps integer status codes to booking states through a lookup table built once; missing or
 * unknown codes fall back to EXPIRED.
 */
package app.checkbooking

enum class BookingStatus(val value: Int) {
    /**
     * 예약 승인 완료
     */
    APPROVED(10),

    USING(20),

    /**
     * 만료된 예약
     */
    EXPIRED(100),

    /**
     * 반려된 예약
     */
    REJECTED(900),
    ;

    companion object {
        private val byValue = entries.associateBy { it.value }

        fun fromValue(value: Int?): BookingStatus {
            return byValue[value] ?: EXPIRED
        }
    }
}
