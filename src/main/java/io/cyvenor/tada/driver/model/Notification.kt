/*
 * Lists the push notification kinds the app recognizes and turns a raw type string into one of
 * them.
 */
package io.cyvenor.tada.driver.model

import java.util.Locale

enum class Notification {
    SENDBIRD,
    RR,
    CANCEL,
    CANCELED,
    RR_CANCELED,
    RR_EXPIRED,
    RR_ASSIGNED,
    DOC_PASSED,
    NR,
    RIDE_CANCELED,
    RIDE_ASSIGNED,
    RIDE_EXPIRED,
    LOCATION_ON,
    NOTIFY_ZONE,
    COMPANY_CANCELED,
    HOURLY_RENTAL_REGISTERED,
    HOURLY_RENTAL_EXPIRED,
    HOURLY_RENTAL_EXPIRE_REMINDER,
    HAILING_PICKUP_ETA_WARNING,
    CS_TICKET_UPDATE,
    RESERVATION_DRIVER_REMINDER_UPCOMING,
    RESERVATION_DRIVER_REMINDER_CHECK_TOO_FAR,
    RESERVATION_DRIVER_REMINDER_NO_SHOW_CANCELLED,
    RESERVATION_RIDER_CANCELED,
    RESERVATION_DRIVER_REMINDER_START_BEFORE_CANCELLED,
    RIDE_COD_STARTED,
    RIDE_COD_CONFIRM_REQUESTED,
    RIDE_COD_CANCELED,
    RIDE_COD_FINISHED,
    BANK_INFO_VERIFY,
    BANK_INFO_UNVERIFY,
    MISSION_TIER_ACHIEVED,
    MISSION_COMPLETED,
    RIDE_LONG_RUNNING_CONFIRM,
    DRIVER_VL_DATE_CHANGE_DOC_APPROVE,
    DRIVER_VL_DATE_CHANGE_DOC_FAIL,
    VEHICLE_INSURANCE_CHANGE_DOC_APPROVE,
    VEHICLE_INSURANCE_CHANGE_DOC_FAIL,
    REMIND_CHANGE_DOC_EXPIRY,
    CHANGE_DOC_EXPIRED,
    DRIVER_MDD_DISABLED,
    NEED_UPDATE_LOCATION,
    RIDE_CANCELED_BY_PAYMENT_FAILED,
    RIDE_HIDDEN_CANCELED_BY_PAYMENT_FAILED,
    DRIVER_REST,
    DRIVER_ONLINE_STATUS_CHANGE,
    IMPOSE_PENALTY,
    DRIVER_RECEIVED_TIP,
    REGISTRATION_CERTIFICATE_APPROVE;

    companion object {
        /**
         * Returns null for a null type or for any string that is not a constant name after
         * uppercasing, so callers must handle unknown kinds. For example, "rr_canceled" becomes
         * RR_CANCELED.
         */
        fun fromType(type: String?) = if (type == null) null else
            try {
                valueOf(type.uppercase(Locale.ENGLISH))
            } catch (e: Exception) {
                null
            }
    }
}
