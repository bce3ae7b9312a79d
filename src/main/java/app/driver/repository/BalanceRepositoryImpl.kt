/*
 * Serves balance, history, CPF, IRAS, top-up, loan and liability operations by forwarding each
 * call to one of two DriverApi clients or to the preference store. Each method is fixed to one
 * client: globalErrorHandlingApi or api. The only local state is the last balance check time,
 * which is kept in the preference store. History is offered three ways: an Rx Observable of
 * Resource, a single suspend page, and a Paging Flow. That Flow's paging source is given this
 * repository and the caller's parameters.
 */
package app.driver.repository

import app.bank.display.PreferenceStore
import app.driver.api.DriverApi
import app.driver.api.NetworkBoundResource
import app.driver.api.Resource
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.reactivex.Observable
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.BankAccountInfoApiDto
import io.cyvenor.tada.driver.model.LoanInfoDto
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.param.BankAccountInfoParam
import io.cyvenor.tada.driver.model.response.BalanceItemResponse
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.CpfConfigResponse
import io.cyvenor.tada.driver.model.response.CpfMonthlyInfoResponse
import io.cyvenor.tada.driver.model.response.GetCitiBankWalletResponse
import io.cyvenor.tada.driver.model.response.GetIrasDescriptionResponse
import io.cyvenor.tada.driver.model.response.OptInIrasResponse
import repository.paging.BalanceHistoryPagingSource
import usecase.RequestPayLiabilityParam
import kotlinx.coroutines.flow.Flow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

/**
 * Both API parameters have the same type, so swapping them at construction still compiles but
 * sends every method to the other client.
 */
class BalanceRepositoryImpl(
    val globalErrorHandlingApi: DriverApi,
    val api: DriverApi,
    private val pref: PreferenceStore,
) : BalanceService {
    /**
     * Read from the preference store on every access, so a region change is picked up by the next
     * maintenance check.
     */
    override val region: String?
        get() = pref.region

    fun fetchBalanceHistories(
        userModelStr: String,
        region: String,
        type: Int? = null,
        from: String? = null,
        to: String? = null,
        page: Int? = null,
        limit: Int? = null,
    ): Observable<Resource<BalanceItemResponse>> {
        // The filter arguments are passed to loadRemote unchanged, nulls included. asObservable
        // then wraps the remote results in Resource.
        return object : NetworkBoundResource<BalanceItemResponse>() {
            override fun loadRemote(): Observable<BalanceItemResponse> {
                return globalErrorHandlingApi.fetchBalanceHistories(
                    userModelStr,
                    region,
                    type,
                    from,
                    to,
                    page,
                    limit,
                )
            }
        }
            .asObservable()
    }

    /**
     * The fixed "Ride" argument restricts this lookup to the balance tied to a ride id.
     */
    override suspend fun balanceForRide(
        id: String,
        region: String,
    ): BalanceResponse = globalErrorHandlingApi.balanceForRide(id, "Ride", region)

    override suspend fun checkCashOutMaintenance(): SimpleResponse {
        // A null stored region falls back to the CAMBODIA code. The caller is always identified as
        // DRIVER.
        return api.checkCashOutMaintenance(region ?: RegionConfiguration.CAMBODIA.code, TransactionUserModel.DRIVER.str)
    }

    override suspend fun checkTopUpMaintenance(topUpBank: String): SimpleResponse {
        // Uses the same region fallback and DRIVER identity as the cash-out check, and also passes
        // the bank being topped up from.
        return api.checkTopUpMaintenance(region ?: RegionConfiguration.CAMBODIA.code, TransactionUserModel.DRIVER.str, topUpBank)
    }

    override suspend fun fetchBalanceDetail(id: String): BalanceItem {
        return globalErrorHandlingApi.fetchBalanceDetail(id)
    }

    override suspend fun fetchBalanceMe(
        userModelStr: String,
        region: String,
    ): BalanceMeModel {
        return globalErrorHandlingApi.fetchBalanceMe(userModelStr, region)
    }

    /**
     * With no stored time this returns 0, so an unset value reads as the epoch rather than null.
     */
    override suspend fun getBalanceCheckTimeForCashRide(): Long {
        return pref.latestBalanceCheckTime ?: 0
    }

    override suspend fun getBalanceHistory(
        userModelStr: String,
        region: String,
        type: Int?,
        start: String?,
        end: String?,
        page: Int?,
        limit: Int?,
    ): BalanceItemResponse = globalErrorHandlingApi.fetchBalanceHistoryPage(userModelStr, region, type, start, end, page, limit)

    override suspend fun getCpfConfig(region: String): CpfConfigResponse {
        return api.getCpfConfig(region)
    }

    override suspend fun getCpfMonthlyInfo(
        region: String,
        year: Int,
        month: Int,
    ): CpfMonthlyInfoResponse = globalErrorHandlingApi.getCpfMonthlyInfo(region, year, month)

    /**
     * pageSize and initialLoadSize both take param.limit, so the first load is one page instead of
     * Paging's default of three pages. For example, a limit of 20 loads 20 items first.
     */
    override suspend fun getHistoryPagingData(param: BalanceHistoryPagingSource.BalanceHistoryParam): Flow<PagingData<BalanceItem>> {
        val pagingConfig =
            PagingConfig(
                pageSize = param.limit,
                initialLoadSize = param.limit,
            )
        // The factory builds a fresh paging source each time Paging asks for one, such as after
        // invalidation. Each source gets this repository and the same param.
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = { BalanceHistoryPagingSource(this, param) },
        ).flow
    }

    override suspend fun getIrasDescription(descriptionKey: String): GetIrasDescriptionResponse = api.getIrasDescription(descriptionKey)

    override suspend fun getLoanInfo(): LoanInfoDto = globalErrorHandlingApi.getLoanInfo()

    override suspend fun getTopUpWallet(): GetCitiBankWalletResponse {
        return api.getCitiBankWallet()
    }

    override suspend fun optInIras(): OptInIrasResponse = api.optInIras()

    override suspend fun optOutIras(): OptInIrasResponse = api.optOutIras()

    override suspend fun payLiability(requestPayLiabilityParam: RequestPayLiabilityParam): BalanceItem {
        return globalErrorHandlingApi.payLiability(requestPayLiabilityParam)
    }

    override suspend fun setBalanceCheckTimeForCashRide(milliSec: Long?) {
        // Null is accepted and stored as given. The getter above maps a null stored value to 0.
        pref.latestBalanceCheckTime = milliSec
    }

    override suspend fun verifyBankInfo(param: BankAccountInfoParam): BankAccountInfoApiDto {
        return globalErrorHandlingApi.verifyBankAccountInfo(param)
    }
}
