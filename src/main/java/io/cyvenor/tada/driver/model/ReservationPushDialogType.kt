package io.cyvenor.tada.driver.model

/**
 * 예약콜 배차취소, 픽업지연 적발 등 다이얼로그 성격 push notification 을 분류하고 관리
 */
enum class ReservationPushDialogType {
    RESERVATION_DRIVER_REMINDER_UPCOMING,
    RESERVATION_DRIVER_REMINDER_CHECK_TOO_FAR,
    RESERVATION_RIDER_CANCELED,
    RESERVATION_DRIVER_REMINDER_START_BEFORE_CANCELLED;
}
