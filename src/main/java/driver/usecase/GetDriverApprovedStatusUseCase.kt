/*
 * Works out which approval status a driver sees by loading the driver profile and document
 * metadata, then taking the first matching case in a fixed priority order: ban, penalties, hourly
 * rental, online application status, and finally scheduled maintenance or a pass. execute drives
 * the whole decision and calls executeHourlyRental and getScheduledMaintenanceModel as helpers.
 * The previous status passed in affects only whether maintenance is fetched. Most results carry a
 * support email from the region metadata, or a string resource when that is missing.
 */
package driver.usecase

import app.bank.display.AppResources
import app.checkbooking.BookingStatus
import app.compose.util.LocalizedStringFormatter
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.InboxNewsService
import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.ApplicationStatusForOnline
import io.cyvenor.tada.driver.model.DriverApprovedStatus
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.CheckScheduledMaintenanceResponse
import io.cyvenor.tada.driver.model.type.DocumentDisplayStatus
import io.cyvenor.tada.driver.model.type.isAccountOnHoldPenalty
import io.cyvenor.tada.driver.model.type.isDriverStatusUpdatePenalty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import usecase.CoroutineUseCase

/**
 * The dispatcher is passed straight to the base use case and is not kept here.
 */
class GetDriverApprovedStatusUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val rideDataSource: RideService,
    private val inboxDataSource: InboxNewsService,
    private val resourceProvider: AppResources,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : CoroutineUseCase<GetDriverApprovedStatusUseCase.Param, DriverApprovedStatus>(dispatcher) {
    /**
     * shouldFetch is forwarded to both the driver and document loads; prevStatus is read only by
     * the maintenance lookup.
     */
    data class Param(
        val shouldFetch: Boolean = false,
        val prevStatus: DriverApprovedStatus,
    )

    override suspend fun execute(parameters: Param): DriverApprovedStatus {
        /**
         * The driver and the document metadata are both loaded before any branch is chosen, so the
         * document call runs even when the result ends up being Banned or Passed.
         */
        val model = driverDataSource.getDriverAsSuspend(parameters.shouldFetch,true)
        val driverDocumentMeta = driverDataSource.getDocument(parameters.shouldFetch)
        /**
         * Falls back to the resource email if region, meta or the email itself is null.
         */
        val csMail = model.region?.meta?.ph_cs_email ?: resourceProvider.getString(R.string.label_tada_driver_contact_email)
        val isHourlyRental = model.driveType == DriverType.HourlyRental
        /**
         * Only the first on-hold penalty in list order is used, and a null list gives no penalty.
         */
        val currentPenalty = model.penaltyList?.firstOrNull { it.penaltyType.isAccountOnHoldPenalty() }
        /**
         * The maintenance lookup runs for every driver although only the final else branch reads
         * it; a missing country falls back to the Singapore code.
         */
        val scheduledMaintenance = getScheduledMaintenanceModel(
            model.region?.country ?: RegionConfiguration.SINGAPORE.code,
            model.cityCode,
            parameters.prevStatus
        )
        /**
         * A status-update penalty counts only if it is also flagged to display on the main screen.
         */
        val currentPenaltyForUpdate = model.penaltyList?.firstOrNull { it.displayOnMain && it.penaltyType.isDriverStatusUpdatePenalty() }
        /**
         * Branch order sets priority. For example, a banned driver with an on-hold penalty gets
         * Banned, and an on-hold penalty hides any status-update penalty.
         */
        return when {
            model.banned -> {
                DriverApprovedStatus.Banned(csMail)
            }

            currentPenalty != null -> {
                DriverApprovedStatus.AccountOnHold(currentPenalty.penaltyReasonContent, currentPenalty.penaltyType)
            }

            currentPenaltyForUpdate != null -> {
                // Missing title or content become empty strings rather than null.
                DriverApprovedStatus.DriverStatusUpdate(
                    currentPenaltyForUpdate.penaltyType,
                    currentPenaltyForUpdate.penaltyReasonTitle ?: "",
                    currentPenaltyForUpdate.penaltyReasonContent ?: "",
                )
            }

            // Only approved hourly-rental drivers take this path; unapproved ones fall through to
            // the checks below.
            model.approved && isHourlyRental -> executeHourlyRental(csMail)
            !model.onlineAvailable -> {
                when (model.applicationStatusForOnline) {
                    ApplicationStatusForOnline.APPROVED -> {
                        DriverApprovedStatus.Rejected(csMail)
                    }

                    ApplicationStatusForOnline.SIGN_UP_IDLE -> {
                        // The total adds both field lists. With 3 required and 1 show-as-required
                        // field, and statuses REGISTERED, IN_REVIEW and one other, this gives
                        // InProgress(4, 2, email).
                        val requiredFieldsSize = driverDocumentMeta.required_fields.size + driverDocumentMeta.showAsRequiredFields.size
                        val requiredFields = driverDocumentMeta.required_field_display_statuses ?: mapOf()
                        val showAsRequiredFields = driverDocumentMeta.showAsRequiredFieldDisplayStatuses ?: mapOf()
                        // Merging the two maps with plus lets a show-as-required entry replace a
                        // required entry with the same key, so that field is counted once.
                        val submittedSize = (requiredFields + showAsRequiredFields).values.count {
                            DocumentDisplayStatus.fromValue(it) in setOf(
                                DocumentDisplayStatus.REGISTERED,
                                DocumentDisplayStatus.IN_REVIEW,
                                DocumentDisplayStatus.APPROVED
                            )
                        }
                        // If none of the fields is registered, in review or approved, the driver
                        // is treated as not yet registered.
                        if (submittedSize == 0) {
                            DriverApprovedStatus.NotYetRegistered(csMail)
                        } else {
                            DriverApprovedStatus.InProgress(requiredFieldsSize, submittedSize, csMail)
                        }
                    }

                    ApplicationStatusForOnline.SIGN_UP_IN_REVIEW -> {
                        DriverApprovedStatus.UnderReview(csMail)
                    }

                    ApplicationStatusForOnline.SIGN_UP_REJECTED -> {
                        DriverApprovedStatus.Rejected(csMail)
                    }

                    ApplicationStatusForOnline.CHANGE_REQUEST_IN_REVIEW -> {
                        DriverApprovedStatus.UnderReviewFromChange(csMail)
                    }

                    ApplicationStatusForOnline.CHANGE_REQUEST_REJECTED -> {
                        DriverApprovedStatus.RejectedFromChange(csMail)
                    }

                    ApplicationStatusForOnline.EXPIRED -> {
                        DriverApprovedStatus.Expired(csMail)
                    }
                }
            }

            else -> {
                val maintenanceTitle = scheduledMaintenance?.title
                val maintenanceSubtitle = scheduledMaintenance?.description
                when {
                    // A maintenance status is built only when the flag is true and both the title
                    // and the description are present. Otherwise the checks below decide.
                    scheduledMaintenance?.maintenance ?: false && maintenanceTitle != null && maintenanceSubtitle != null -> {
                        DriverApprovedStatus.ScheduledMaintenance(
                            title = maintenanceTitle,
                            content = maintenanceSubtitle,
                            newsId = scheduledMaintenance?.newsId
                        )
                    }

                    model.onlineAvailable && model.approved -> DriverApprovedStatus.Passed
                    else -> DriverApprovedStatus.NotYetRegistered(csMail)
                }
            }
        }
    }

    private suspend fun executeHourlyRental(csMail: String): DriverApprovedStatus {
        // approved may be null, which the null case below handles.
        val car = driverDataSource.getApproveHourlyRentalCar().approved
        return when (car?.status) {
            // no approved car, or it is expired or rejected
            BookingStatus.EXPIRED, BookingStatus.REJECTED, null -> {
                DriverApprovedStatus.NeedCarUpdate(csMail, car)
            }

            // A non-null status here lets car be smart-cast to non-null. isAfter compares
            // instants, so the UTC zone does not change the outcome. For example, with a start of
            // 10:00 and a now of 11:00, the end time is shown.
            BookingStatus.APPROVED, BookingStatus.USING, -> {
                val now = DateTime.now().withZone(DateTimeZone.UTC)
                val start = DateTime(car.rentalStartAt)
                val end = DateTime(car.rentalEndAt)
                val time = if (now.isAfter(start)) {
                    // rental already started: show the end time
                    resourceProvider.getString(R.string.label_hourly_rental_need_welcome, dateTimeLocalizeFormatter.getLocalizedString(end, "dd/MM/yyyy HH:mm"))
                } else {
                    // rental not started yet: show the start time
                    resourceProvider.getString(R.string.label_hourly_rental_passed_desc, dateTimeLocalizeFormatter.getLocalizedString(start, "dd/MM/yyyy HH:mm"))
                }
                DriverApprovedStatus.PassedHourlyRental(time)
            }
        }
    }

    private suspend fun getScheduledMaintenanceModel(
        region: String,
        city: String,
        prevStatus: DriverApprovedStatus,
    ): CheckScheduledMaintenanceResponse? {
        // Takes only the first value from the flag flow; an empty flow or a null value counts as
        // false.
        val shouldCheckMaintenance = inboxDataSource.checkFirebaseScheduledMaintenance().firstOrNull() ?: false
        // When the last status was maintenance, the remote check runs even with the flag off, so
        // the status can change on the next call.
        return if (shouldCheckMaintenance || prevStatus is DriverApprovedStatus.ScheduledMaintenance) {
            rideDataSource.checkScheduledMaintenance(region, city)
        } else {
            null
        }
    }
}
