/*
 * Pairs each sign-up reason with a numeric code and a string resource, with a reverse lookup from
 * code to entry.
 */
package ride.support

import androidx.annotation.StringRes

enum class SignUpReason(val reasonId: Int, @StringRes val message: Int) {
    CANNOT_RECEIVE_OTP(1, R.string.sign_up_member_reason_cannot_receive_otp),
    CHANGED_NUMBER_AND_CANNOT_LOGIN(2, R.string.sign_up_member_reason_changed_number_and_cannot_login),
    INVALID_OTP_CODE(3, R.string.sign_up_member_reason_invalid_otp_code),
    WANT_TO_CHANGE_PHONE_NUMBER(4, R.string.sign_up_member_reason_want_to_change_phone_number),
    FORGOT_PREVIOUS_PHONE_NUMBER(5, R.string.sign_up_member_reason_forgot_previous_phone_number),
    PREFER_OTHER_FORM_OF_VERIFICATION(6, R.string.sign_up_member_reason_prefer_other_form_of_verification),
    SIGNAL_TOO_WEAK(7, R.string.sign_up_member_reason_others_signal_too_weak),
    /**
     * OTHERS takes 999, apart from codes 1–7.
     */
    OTHERS(999, R.string.sign_up_member_reason_others);

    companion object {
        /**
         * Codes must stay unique, since associateBy keeps only the last entry per key.
         */
        private val byReasonId: Map<Int, SignUpReason> =
            SignUpReason.values().associateBy { it.reasonId }

        /**
         * fromValue(4) returns WANT_TO_CHANGE_PHONE_NUMBER, and fromValue(8) returns null.
         */
        fun fromValue(value: Int): SignUpReason? = byReasonId[value]
    }
}
