/*
 * Verifies a bank account through the balance service and turns the reply into label and value
 * rows for display. Since execute runs inside CoroutineUseCase's invoke, any exception from the
 * verify call returns as a ResourceError there. The rows are the account name from the service,
 * the bank display name from the bank code and region, and the account number under a
 * region-specific attribute.
 */
package usecase

import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.display.getBankDisplayName
import app.driver.repository.BalanceService
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.BankAccountInfoParam
import io.cyvenor.tada.driver.ui.wallet.WalletAttribute
import kotlinx.coroutines.CoroutineDispatcher

class VerifyBankAccountInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val tadaPreference: PreferenceStore,
    private val resourceProvider: AppResources
) : CoroutineUseCase<BankAccountInfoParam, List<Pair<WalletAttribute, String>>>(dispatcher) {

    override suspend fun execute(parameters: BankAccountInfoParam): List<Pair<WalletAttribute, String>> {
        val bankAccountInfo = balanceDataSource.verifyBankInfo(parameters)
        // A stored region code that fromCode cannot match falls back to CAMBODIA.
        val region = RegionConfiguration.fromCode(tadaPreference.region) ?: RegionConfiguration.CAMBODIA
        // Values start nullable; the blank filter is what removes nulls, because filterIsInstance
        // only sees Pair after type erasure. A blank account name leaves two rows.
        return mutableListOf<Pair<WalletAttribute, String?>>()
            .apply {
                add(WalletAttribute.AccountName to bankAccountInfo.bankAccountName)
                add(WalletAttribute.Bank to getBankDisplayName(
                    resourceProvider = resourceProvider,
                    code = parameters.bankName,
                    region = region
                ))
                add(WalletAttribute.BankRegionAttribute(region) to parameters.bankAccountNumber)
            }.filter { !it.second.isNullOrBlank() }
            .filterIsInstance<Pair<WalletAttribute, String>>()
    }

}
