/*
 * Models the outcomes of a driver approval check as a closed set of cases, so a `when` over them
 * can be exhaustive. Nine cases carry a csEmail. Passed is a single shared object with no data.
 * InProgress adds counts, and the penalty-related cases carry an optional DriverPenaltyType.
 */
package io.cyvenor.tada.driver.model

import app.checkbooking.HourlyRentalApprovedResponse
import io.cyvenor.tada.driver.model.type.DriverPenaltyType

sealed class DriverApprovedStatus {
    object Passed : DriverApprovedStatus()
    data class PassedHourlyRental(val text: String) : DriverApprovedStatus()
    data class Expired(val csEmail: String) : DriverApprovedStatus()
    data class NotYetRegistered(val csEmail: String) : DriverApprovedStatus()
    /**
     * Nothing here keeps updatedCount within totalCount or non-negative.
     */
    data class InProgress(val totalCount: Int, val updatedCount: Int, val csEmail: String) : DriverApprovedStatus()
    data class Rejected(val csEmail: String) : DriverApprovedStatus()
    data class Banned(val csEmail: String) : DriverApprovedStatus()

    /**
     * Both fields may be null, so readers must handle a hold with no reason text or type.
     */
    data class AccountOnHold(
            val penaltyReasonContent: String?,
            val type: DriverPenaltyType?
    ) : DriverApprovedStatus()

    data class UnderReview(val csEmail: String) : DriverApprovedStatus()

    data class RejectedFromChange(val csEmail: String) : DriverApprovedStatus()
    /**
     * The hourly rental response is optional and may be absent.
     */
    data class NeedCarUpdate(val csEmail: String, val hourlyRentalApprovedResponse: HourlyRentalApprovedResponse?) : DriverApprovedStatus()
    data class UnderReviewFromChange(val csEmail: String) : DriverApprovedStatus()

    /**
     * newsId may be null.
     */
    data class ScheduledMaintenance(
            val title: String,
            val content: String,
            val newsId: String?
    ) : DriverApprovedStatus()

    data class DriverStatusUpdate(
            val type: DriverPenaltyType?,
            val title: String,
            val content: String
    ) : DriverApprovedStatus()
}
