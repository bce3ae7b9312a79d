/*
 * Fetches only the first page of referral code info: twenty entries sorted by registration time,
 * newest first, with no paging.
 */
package driver.referral

import app.driver.repository.DriverDataSource
import io.cyvenor.tada.driver.model.response.ReferralCodeInfoResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ReferralCodeInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<Unit, ReferralCodeInfoResponse>(
    dispatcher
) {

    override suspend fun execute(
        parameters: Unit
    ): ReferralCodeInfoResponse {
        // Page numbers start at 0, the same first index the paging source uses.
        return driverDataSource.getReferralCodeInfo(
            pageNumber = 0,
            pageSize = 20,
            sort = "registeredAt,desc"
        )
    }
}
