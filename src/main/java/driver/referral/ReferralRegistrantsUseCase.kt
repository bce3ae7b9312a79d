/*
 * Supplies a paging flow of referral registrants and lets the data source build it from fixed
 * request parameters. Pages hold 20 entries and are sorted newest registration first, the same
 * settings as the single-page referral code info use case.
 */
package driver.referral

import androidx.paging.PagingData
import app.driver.repository.DriverDataSource
import kotlinx.coroutines.flow.Flow
import io.cyvenor.tada.driver.model.response.ReferralRegistrants
import kotlinx.coroutines.CoroutineDispatcher
import usecase.FlowPagingUseCase

class ReferralRegistrantsUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverDataSource
) : FlowPagingUseCase<Unit, ReferralRegistrants>(
    dispatcher
) {

    override suspend fun execute(
        parameters: Unit
    ): Flow<PagingData<ReferralRegistrants>> {
        return driverDataSource.getReferralCodeInfoPagingData(
            ReferralCodeInfoPagingSource.ReferralRequestParams(
                pageSize = 20,
                sort = "registeredAt,desc"
            )
        )
    }
}
