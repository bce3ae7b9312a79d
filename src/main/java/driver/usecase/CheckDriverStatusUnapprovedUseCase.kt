/*
 * Decides which approval status a driver sees before going online. If the data source already
 * reports the driver online, it returns Passed without fetching anything. Otherwise it loads the
 * support e-mail, the driver with its penalty list and the document model concurrently. It then
 * picks the first matching case in a fixed order: ban, on-hold penalty, status-update penalty,
 * approval, and finally the online application status. The ban and application-status results
 * carry the support e-mail.
 */
package driver.usecase

import app.bank.display.AppResources
import app.driver.api.Resource
import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.ApplicationStatusForOnline
import io.cyvenor.tada.driver.model.DriverApprovedStatus
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.type.DocumentDisplayStatus
import io.cyvenor.tada.driver.model.type.isAccountOnHoldPenalty
import io.cyvenor.tada.driver.model.type.isDriverStatusUpdatePenalty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import usecase.CoroutineUseCase
import usecase.SupportEmailUseCase

/**
 * Check if the driver is existing the inspection and return the status with CS e-mail
 */
class CheckDriverStatusUnapprovedUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val getSupportEmailUseCase: SupportEmailUseCase,
    private val resourceProvider: AppResources
) : CoroutineUseCase<Unit, DriverApprovedStatus>(dispatcher) {

    override suspend fun execute(parameters: Unit): DriverApprovedStatus {
        return coroutineScope {
            // Reads onlineState once, so a change while this call runs is not seen.
            val isOnline = driverDataSource.onlineState.value
            if (isOnline) return@coroutineScope DriverApprovedStatus.Passed

            // All three requests run inside coroutineScope, so if one fails, the others are
            // cancelled and the exception propagates out of execute.
            val csMailAsync = async { getSupportEmailUseCase(Unit) }
            val driverAsync = async { driverDataSource.getDriverAsSuspend(shouldFetch = true, withPenaltyList = true) }
            val documentModelAsync = async { driverDataSource.getDocument(shouldFetch = true) }

            // If the e-mail lookup fails, the local help-center address is used instead, so the
            // status check can still complete.
            val csMail =
                when (val res = csMailAsync.await()) {
                    is Resource.ResourceSuccess -> res.dataModel
                    is Resource.ResourceError -> resourceProvider.getString(app.R.string.help_center_email)
                    // A loading result is treated as impossible here and throws
                    // IllegalStateException.
                    Resource.ResourceLoading -> error("UseCase can not have loading state")
                }

            val driverModel = driverAsync.await()
            val documentModel = documentModelAsync.await()

            val hireOnly = driverModel.driveType == DriverType.HourlyRental
            // When penaltyList is null, both hold and updateMessage are null and their branches
            // are skipped.
            val hold = driverModel.penaltyList?.firstOrNull { it.penaltyType.isAccountOnHoldPenalty() } // Account on hold
            // Only penalties flagged for display on the main screen count as a status update.
            val updateMessage = driverModel.penaltyList?.firstOrNull { it.displayOnMain && it.penaltyType.isDriverStatusUpdatePenalty() }

            when {
                // Branch order sets priority, so a banned driver who also has a hold penalty gets
                // Banned. A driver who is online-available but not approved falls through to the
                // final NotYetRegistered.
                driverModel.banned -> DriverApprovedStatus.Banned(csMail)
                hold != null -> DriverApprovedStatus.AccountOnHold(penaltyReasonContent = hold.penaltyReasonContent, hold.penaltyType)
                // A missing penalty title or content becomes an empty string.
                updateMessage != null -> DriverApprovedStatus.DriverStatusUpdate(updateMessage.penaltyType, updateMessage.penaltyReasonTitle.orEmpty(), updateMessage.penaltyReasonContent.orEmpty())
                (driverModel.approved && hireOnly) -> DriverApprovedStatus.Passed
                (driverModel.onlineAvailable && driverModel.approved) -> DriverApprovedStatus.Passed
                (!driverModel.onlineAvailable) -> {
                    // Reached only when the driver is not online-available; the application status
                    // then chooses the result.
                    val inProgressApplications = driverModel.applicationStatusForOnline
                    when (inProgressApplications) {
                        ApplicationStatusForOnline.SIGN_UP_IDLE -> {
                            val totalRequiredFields = documentModel.required_fields.size
                            // Counts the entries whose status parses to REGISTERED. A null or
                            // empty status collection gives 0. For example, 5 required fields with
                            // 2 registered give InProgress(totalCount = 5, updatedCount = 2).
                            val registeredCount =
                                documentModel.required_field_display_statuses
                                    ?.takeIf { it.isNotEmpty() }?.count { (_, status) ->
                                        DocumentDisplayStatus.fromValue(status) == DocumentDisplayStatus.REGISTERED
                                    } ?: 0

                            // With no registered document, the driver is shown as not yet
                            // registered instead of as zero progress.
                            if (registeredCount == 0) {
                                DriverApprovedStatus.NotYetRegistered(csEmail = csMail)
                            } else {
                                DriverApprovedStatus.InProgress(totalCount = totalRequiredFields, updatedCount = registeredCount, csEmail = csMail)
                            }
                        }
                        ApplicationStatusForOnline.SIGN_UP_IN_REVIEW -> DriverApprovedStatus.UnderReview(csEmail = csMail)
                        ApplicationStatusForOnline.SIGN_UP_REJECTED -> DriverApprovedStatus.Rejected(csEmail = csMail)
                        ApplicationStatusForOnline.CHANGE_REQUEST_IN_REVIEW -> DriverApprovedStatus.UnderReviewFromChange(csEmail = csMail)
                        ApplicationStatusForOnline.CHANGE_REQUEST_REJECTED -> DriverApprovedStatus.RejectedFromChange(csEmail = csMail)
                        ApplicationStatusForOnline.EXPIRED -> DriverApprovedStatus.Expired(csEmail = csMail)
                        ApplicationStatusForOnline.APPROVED -> DriverApprovedStatus.Rejected(csEmail = csMail)
                    }
                }
                else -> DriverApprovedStatus.NotYetRegistered(csMail)
            }
        }
    }
}
