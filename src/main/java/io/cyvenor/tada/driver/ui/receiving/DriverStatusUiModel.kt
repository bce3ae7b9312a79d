package io.cyvenor.tada.driver.ui.receiving

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R

/**
 * The account-status card of the home screen: its title, text and button (string resources), the
 * support mail address, and the mark beside the title. Each status of the driver's approval has
 * one model; the button leads where the card's click handler sends that status.
 */
sealed class DriverStatusUiModel(
    @StringRes val titleText: Int?,
    @StringRes val contentText: Int?,
    @StringRes val buttonText: Int?,
    val csMailText: String?,
    val symbol: Symbol,
) {
    /** The mark beside the title: an alert, a check, or a progress text such as "2/5". */
    sealed interface Symbol {
        data object Alert : Symbol
        data object Check : Symbol
        data class Progress(val text: String) : Symbol
    }

    class NotYetRegistered(csEmail: String) : DriverStatusUiModel(
        R.string.driver_will_be_approved_when_first_pin_assigned_by_op, R.string.call_for_support, R.string.register,
        csEmail, Symbol.Alert,
    )

    class InProgress(progress: String, csEmail: String) : DriverStatusUiModel(
        R.string.driver_will_be_approved_when_first_pin_assigned_by_op, R.string.call_for_support, R.string.register,
        csEmail, Symbol.Progress(progress),
    )

    class UnderReview(csEmail: String) : DriverStatusUiModel(
        R.string.in_review_title, R.string.in_review_content, null, csEmail, Symbol.Check,
    )

    class UnderReviewFromChange(csEmail: String) : DriverStatusUiModel(
        R.string.in_review_title, R.string.in_review_content, R.string.update_document, csEmail, Symbol.Check,
    )

    class Rejected(csEmail: String) : DriverStatusUiModel(
        R.string.rejected_title, R.string.rejected_content, R.string.register, csEmail, Symbol.Alert,
    )

    class RejectedFromChange(csEmail: String) : DriverStatusUiModel(
        R.string.rejected_title, R.string.rejected_content, R.string.update_document, csEmail, Symbol.Alert,
    )

    class Expired(csEmail: String) : DriverStatusUiModel(
        R.string.expired_content, R.string.call_for_support, R.string.update_document, csEmail, Symbol.Alert,
    )

    class NeedCarUpdate(csEmail: String) : DriverStatusUiModel(
        R.string.hourly_rental_car_update_required, R.string.call_for_support, R.string.hourly_rental_car_update_required,
        csEmail, Symbol.Alert,
    )

    class Banned(csEmail: String) : DriverStatusUiModel(
        R.string.driver_terminated_title_new, R.string.new_call_for_support, null, csEmail, Symbol.Alert,
    )

    /** The penalty reason, when given, stands in for the content text. */
    class AccountOnHold(val penaltyReason: String?, val isSubmitReportVisible: Boolean) : DriverStatusUiModel(
        R.string.penalty_content_by_bff, R.string.penalty_call_for_support, R.string.contact_driver_support,
        null, Symbol.Alert,
    )

    /** Title and content come from the server as text. */
    class StatusUpdate(val title: String, val content: String) : DriverStatusUiModel(
        null, null, R.string.contact_driver_support, null, Symbol.Alert,
    )

    /** Title and content come from the server as text. */
    class ScheduledMaintenance(val title: String, val content: String) : DriverStatusUiModel(
        null, null, R.string.dialog_confirm_view_detail_button, null, Symbol.Alert,
    )
}
