/*
 * Defines the closed set of one-shot effects a driver screen can emit: dialog effects that bundle
 * string resource ids with runtime text and button flags, and navigation effects that carry no
 * data. Since the interface is sealed, a when over DriverUiEffect without an else branch must
 * handle every variant.
 */
package app.ui.base

import app.R
import app.models.CarBrand
import app.ui.getBrandType

sealed interface DriverUiEffect {
    /**
     * Every field has a default, so ShowDriverUnApprovedWarningDialogWhenIdle() needs no
     * arguments, while the in-review, rejected, expired and banned variants below all require
     * emailText.
     */
    data class ShowDriverUnApprovedWarningDialogWhenIdle(
        val titleRes: Int = R.string.driver_will_be_approved_when_first_pin_assigned_by_op,
        val supportRes: Int = R.string.call_for_support,
        val negativeWhite: Boolean = true,
    ) : DriverUiEffect

    data class ShowDriverUnApprovedWarningDialogWhenInReview(
        val titleRes: Int = R.string.in_review_title,
        val supportRes: Int = R.string.in_review_content,
        val emailText: String,
        val onlyOk: Boolean = true
    ) : DriverUiEffect

    data class ShowDriverUnApprovedWarningDialogWhenCarChangeInReview(
        val titleRes: Int = R.string.in_review_title,
        val supportRes: Int = R.string.in_review_content,
        val emailText: String,
        val onlyOk: Boolean = true
    ) : DriverUiEffect

    data class ShowDriverUnApprovedWarningDialogWhenRejected(
        val titleRes: Int = when (getBrandType()) {
            CarBrand.Tada -> R.string.rejected_title
            CarBrand.Coop -> R.string.rejected_title_eng
        },
        val supportRes: Int = R.string.rejected_content,
        val emailText: String,
        val negativeWhite: Boolean = true,
    ) : DriverUiEffect

    data class ShowDriverUnApprovedWarningDialogWhenCarChangeRejected(
        val titleRes: Int = when (getBrandType()) {
            CarBrand.Tada -> R.string.rejected_title
            CarBrand.Coop -> R.string.rejected_title_eng
        },
        val supportRes: Int = R.string.rejected_content,
        val emailText: String,
        val negativeWhite: Boolean = true,
    ) : DriverUiEffect

    data class ShowDriverUnApprovedWarningDialogWhenExpired(
        val titleRes: Int = R.string.expired_content,
        val supportRes: Int = R.string.call_for_support,
        val emailText: String,
        val negativeWhite: Boolean = true,
    ) : DriverUiEffect

    data class ShowDriverUnApprovedWarningDialogWhenBanned(
        val titleRes: Int = R.string.driver_terminated_title_new,
        val supportRes: Int = R.string.new_call_for_support,
        val emailText: String,
        val onlyOk: Boolean = true,
    ) : DriverUiEffect

    /**
     * Mixes runtime strings with resource ids; penaltyReasonTitle precedes titleRes, so positional
     * callers must pass it first.
     */
    data class ShowDriverUpdateStatusPenalty(
        val penaltyReasonTitle: String,
        val titleRes: Int = R.string.penalty_content_by_bff,
        val penaltyReasonContent: String,
        val supportRes: Int = R.string.penalty_call_for_support,
        val onlyOk: Boolean = true,
    ) : DriverUiEffect

    /**
     * penaltyReasonContent is nullable, so the consumer must handle a missing reason; both button
     * fields hold string resource ids, not text.
     */
    data class ShowDriverImposedAccountOnHoldPenalty(
        val titleRes: Int = R.string.penalty_content_by_bff,
        val penaltyReasonContent: String?,
        val supportRes: Int = R.string.penalty_call_for_support,
        val positiveButtonText: Int = R.string.update_document,
        val negativeButtonText: Int = R.string.close,
    ) : DriverUiEffect

    /**
     * Each navigation effect is a singleton, so equality and the generated toString come from the
     * object itself.
     */
    data object NavigateToUpdateDriverDocumentsActivity : DriverUiEffect
    data object NavigateToRegistrationStatusActivity : DriverUiEffect
    data object NavigateToPelleTorActivity : DriverUiEffect
    data object NavigateToJobHistoryActivity : DriverUiEffect
    data object NavigateToBalanceActivity : DriverUiEffect
    data object NavigateToRalvaVoActivity : DriverUiEffect
    data object NavigateToClWalletActivity : DriverUiEffect
}
