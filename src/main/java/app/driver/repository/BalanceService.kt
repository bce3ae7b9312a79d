/*
 * Declares the suspending contract for balance, cash-out, bank account, loan, top-up, CPF and IRAS
 * operations, so callers depend on these signatures and not on how results are fetched. Most
 * members are one-shot calls that return a response model. getHistoryPagingData instead hands back
 * a Flow of PagingData for incremental loading. A nullable region property is exposed alongside
 * the calls.
 */
package app.driver.repository

import androidx.paging.PagingData
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.BankAccountInfoApiDto
import io.cyvenor.tada.driver.model.LoanInfoDto
import io.cyvenor.tada.driver.model.param.BankAccountInfoParam
import io.cyvenor.tada.driver.model.response.BalanceItemResponse
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.CpfConfigResponse
import io.cyvenor.tada.driver.model.response.CpfMonthlyInfoResponse
import io.cyvenor.tada.driver.model.response.GetCitiBankWalletResponse
import io.cyvenor.tada.driver.model.response.GetIrasDescriptionResponse
import io.cyvenor.tada.driver.model.response.OptInIrasResponse
import kotlinx.coroutines.flow.Flow
import repository.paging.BalanceHistoryPagingSource
import usecase.RequestPayLiabilityParam

interface BalanceService {
    suspend fun balanceForRide(id : String,region : String) : BalanceResponse
    /**
     * Type, start, end, page and limit are all nullable, so a caller may leave any filter or
     * paging argument unset; the implementation decides what a null means.
     */
    suspend fun getBalanceHistory(userModelStr: String,region: String,type : Int?,start : String?,end : String?, page : Int?,limit : Int?) : BalanceItemResponse
    /**
     * Unlike getBalanceHistory, this yields a Flow that emits pages over time from a
     * BalanceHistoryPagingSource parameter, instead of one response.
     */
    suspend fun getHistoryPagingData(param : BalanceHistoryPagingSource.BalanceHistoryParam) : Flow<PagingData<BalanceItem>>
    suspend fun checkCashOutMaintenance() : SimpleResponse
    suspend fun payLiability(requestPayLiabilityParam: RequestPayLiabilityParam) : BalanceItem
    suspend fun fetchBalanceDetail(id: String): BalanceItem
    suspend fun verifyBankInfo(param: BankAccountInfoParam): BankAccountInfoApiDto
    suspend fun getCpfMonthlyInfo(region : String,year : Int, month : Int) : CpfMonthlyInfoResponse
    suspend fun getCpfConfig(region : String) : CpfConfigResponse
    suspend fun fetchBalanceMe(userModelStr: String,region : String) : BalanceMeModel
    suspend fun getLoanInfo() : LoanInfoDto
    suspend fun getTopUpWallet() : GetCitiBankWalletResponse
    /**
     * Paired with setBalanceCheckTimeForCashRide, whose parameter is in milliseconds; both sides
     * are nullable, so a read can give back null.
     */
    suspend fun getBalanceCheckTimeForCashRide() : Long?
    suspend fun setBalanceCheckTimeForCashRide(milliSec : Long?)
    suspend fun checkTopUpMaintenance(topUpBank: String): SimpleResponse
    suspend fun optInIras() : OptInIrasResponse
    suspend fun optOutIras() : OptInIrasResponse
    suspend fun getIrasDescription(descriptionKey: String) : GetIrasDescriptionResponse
    /**
     * Nullable, so callers must handle an unknown region before passing it to the region-taking
     * methods above.
     */
    val region: String?
}
