package io.cyvenor.tada.driver.model.response

enum class RemainingType(val value: Int) {
    BeforeEventStart(0),        // 이벤트 시작 전
    BeforeEventEnd(1),          // 이벤트 종료 전
    BeforeClaimStart(2),        // 클레임 시작 전
    BeforeClaimEnd(3);          // 클레임 종료 전

    companion object {
        private val map = RemainingType.values().associateBy(RemainingType::value)
        /**
         * An unknown value maps to BeforeEventStart instead of failing.
         */
        fun fromValue(value: Int) = map[value] ?: BeforeEventStart
    }
}
