/*
 * Builds the label/value rows for a bank account display. The account name comes from the driver's
 * fetched balance, while the bank name and account number come from the parameters. The
 * account-number row is keyed by the stored region.
 */
package usecase

import app.bank.display.PreferenceStore
import app.driver.repository.BalanceService
import io.cyvenor.tada.driver.model.BankInfoModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.param.BankAccountInfoParam
import io.cyvenor.tada.driver.ui.wallet.WalletAttribute
import kotlinx.coroutines.CoroutineDispatcher

class BankAccountInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val tadaPreference: PreferenceStore,
) : CoroutineUseCase<BankAccountInfoParam, List<Pair<WalletAttribute, String>>>(dispatcher) {
    override suspend fun execute(parameters: BankAccountInfoParam): List<Pair<WalletAttribute, String>> {
        // Values stay nullable so each row can be added unconditionally. The return then drops
        // null or blank values and narrows the type. With no bank info, only the Bank and
        // account-number rows remain, in that order.
        val attributeList = mutableListOf<Pair<WalletAttribute, String?>>()
        // 01. 국가
        val region = tadaPreference.region ?: RegionConfiguration.CAMBODIA.code
        // With no stored region, the Cambodia code is used here. The same string later picks the
        // account-number attribute, where an unrecognised code also falls back to Cambodia.
        val balance = balanceDataSource.fetchBalanceMe(TransactionUserModel.DRIVER.str, region)

        val bankInfo: BankInfoModel? = balance.bankInfo

        // 02. 이름
        val accountName = bankInfo?.bankAccountName

        attributeList.add(WalletAttribute.AccountName to accountName)

        // 03. 은행
        attributeList.add(WalletAttribute.Bank to parameters.bankName)
        // 04. 계좌번호
        attributeList.add(
            WalletAttribute.BankRegionAttribute(
                RegionConfiguration.fromCode(region) ?: RegionConfiguration.CAMBODIA
            ) to parameters.bankAccountNumber
        )
        // 05. return
        return attributeList.filterNot { it.second.isNullOrBlank() }
            .filterIsInstance<Pair<WalletAttribute, String>>()
    }
}
