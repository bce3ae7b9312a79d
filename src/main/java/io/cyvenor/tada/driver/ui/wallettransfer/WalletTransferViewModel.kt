/*
 * Drives bank-account lookup and verification, a PIN-registration check, a document upload and a
 * wallet-secret fetch for a view. Each action runs in a coroutine, or an Rx chain for the wallet
 * secret, and calls one use case or the repository. The outcome goes into a private
 * MutableLiveData that a getter exposes read-only. Bank lookup and verification publish only
 * successful, non-null data, while the other results are published with any status.
 */
package io.cyvenor.tada.driver.ui.wallettransfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bl.BankChannel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import app.models2.BaseViewModel
import dm.GetBankAccountInfoUseCase
import usecase.VerifyBankAccountInfoUseCase
import balance.usecase.CheckPinRegisterUseCase
import fm.UpdateBankAccountInfoUseCase
import io.cyvenor.tada.driver.model.param.BankAccountInfoParam
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.response.WalletSecretResponse
import io.cyvenor.tada.driver.ui.wallet.BankInfoField
import kotlinx.coroutines.launch
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import sn.DriverRepository
import ui.balance.PinStatus
import io.reactivex.rxkotlin.addTo

class WalletTransferViewModel(
    private val driverRepository: DriverRepository,
    private val getBankAccountInfoUseCase: GetBankAccountInfoUseCase,
    private val verifyBankAccountInfoUseCase: VerifyBankAccountInfoUseCase,
    private val updateBankAccountInfoUseCase: UpdateBankAccountInfoUseCase,
    private val checkPinRegisterUseCase: CheckPinRegisterUseCase
) : BaseViewModel() {

    /**
     * Holds field/value pairs from the last successful lookup. verifyBankInfo uses the same shape
     * for verification results.
     */
    private val bankInfoList: MutableLiveData<List<Pair<BankInfoField, String?>>> = MutableLiveData()

    private val verifyBankInfo: MutableLiveData<List<Pair<BankInfoField, String?>>> = MutableLiveData()

    private val balanceMeResponse: MutableLiveData<Resource<UpdateBankAccountInfoUseCase.BalanceMeResponse>> =
        MutableLiveData()

    private val checkPinRegisterForCashOut: MutableLiveData<Resource<SimpleResponse>> =
        MutableLiveData()

    private val walletSecretResponse = MutableLiveData<Resource<WalletSecretResponse>>()

    /**
     * The setter logs the old and new status before assigning, so each change shows in the log
     * with its previous value.
     */
    var pinStatus: PinStatus? = null
        set(value) {
            timber.log.Timber.i("__WALLET_PinStatus: $field => $value")
            field = value
        }
    var requestLiabilityUUID: String? = null

    fun checkBankInfo(bankAccountNumber: String, channel: BankChannel) {
        viewModelScope.launch {
            showLoading()
            // The lookup is keyed by the channel's code, while verifyBankInfo passes a bank name
            // in the same first slot.
            val param = BankAccountInfoParam(channel.code, bankAccountNumber)
            val result = getBankAccountInfoUseCase.invoke(param)

            // A failed or empty result leaves the previous list in place and publishes nothing, so
            // observers get no signal for errors.
            when (result.status) {
                ResourceStatus.SUCCESS -> result.data?.let {
                    bankInfoList.value = it
                }

                else -> {}
            }
            hideLoading()
        }
    }

    fun checkPinRegisterForCashOut() {
        viewModelScope.launch {
            showLoading()
            val result = checkPinRegisterUseCase.invoke(Unit)
            // Loading is hidden before the result is posted, whereas uploadDocument posts first
            // and hides after.
            hideLoading()
            checkPinRegisterForCashOut.value = result
        }
    }

    fun getBalanceMeResponse() = balanceMeResponse as LiveData<Resource<UpdateBankAccountInfoUseCase.BalanceMeResponse>>

    fun getBankInfoList() = bankInfoList as LiveData<List<Pair<BankInfoField, String?>>>

    fun getCheckPinRegisterForCashOut() =
        checkPinRegisterForCashOut as LiveData<Resource<SimpleResponse>>

    fun getVerifyBankInfo() = verifyBankInfo as LiveData<List<Pair<BankInfoField, String?>>>

    /**
     * Work runs on the io scheduler and results arrive on the main thread, which the direct value
     * assignment needs. The subscription is added to compositeDisposable, and each call starts
     * another one.
     */
    fun getWalletSecret() {
        driverRepository
            .getWalletSecret()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                walletSecretResponse.value = it
            }
            .addTo(compositeDisposable)
    }

    fun getWalletSecretResponse(): LiveData<Resource<WalletSecretResponse>> {
        return walletSecretResponse
    }

    fun uploadDocument(param: UploadDriverDocumentParam) {
        viewModelScope.launch {
            showLoading()
            val response = updateBankAccountInfoUseCase.invoke(param)
            // The Resource is posted whatever its status, so observers must check it for errors
            // themselves.
            balanceMeResponse.value = response
            hideLoading()
        }
    }

    fun verifyBankInfo(bankName: String, bankAccountNumber: String) {
        viewModelScope.launch {
            showLoading()
            val param = BankAccountInfoParam(bankName, bankAccountNumber)
            val result = verifyBankAccountInfoUseCase.invoke(param)

            when (result.status) {
                ResourceStatus.SUCCESS -> result.data?.let {
                    verifyBankInfo.value = it
                }

                else -> {}
            }

            hideLoading()
        }
    }
}
