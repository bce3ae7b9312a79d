/*
 * Backs the balance screen: it checks PIN registration, reads whether the driver's SHB balance is
 * active, and fetches the wallet secret, publishing each result for the UI. PIN and wallet results
 * go to LiveData, while the SHB check emits one value per call into a SharedFlow. Coroutine work
 * goes through launchOnLoading and launchWithLoading, whereas the wallet secret uses an RxJava
 * chain added to disposables.
 */
package ui.balance

import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import balance.usecase.CheckPinRegisterUseCase
import balance.usecase.GetBalanceInfoUseCase
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.response.WalletSecretResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.Logger

class BalanceViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val checkPinRegisterUseCase: CheckPinRegisterUseCase,
    private val getBalanceInfoUseCase: GetBalanceInfoUseCase,
) : BaseViewModel() {

    /**
     * Set by callers, not by this class; every change logs the old and new value.
     */
    var pinStatus: PinStatus? = null
        set(value) {
            Logger.i("__WALLET_PinStatus: $field => $value")
            field = value
        }

    private val _checkPinRegisterResponse = MutableLiveData<Resource<SimpleResponse>>()
    val checkPinRegisterResponse: LiveData<Resource<SimpleResponse>>
        get() = _checkPinRegisterResponse

    private val _walletSecretResponse = MutableLiveData<Resource<WalletSecretResponse>>()
    val walletSecretResponse: LiveData<Resource<WalletSecretResponse>>
        get() = _walletSecretResponse

    val regionCode: RegionConfiguration?
        get() = driverRepository.region

    fun checkPinRegister() {
        launchOnLoading(viewModelScope) {
            val result = checkPinRegisterUseCase(Unit)
            _checkPinRegisterResponse.value = result
        }
    }

    private val mutableNeedCheckPinToDeliveryDeposit = MutableSharedFlow<Boolean>()
    val needCheckPinToDeliveryDeposit = mutableNeedCheckPinToDeliveryDeposit.asSharedFlow()

    fun checkShbStatus() {
        launchWithLoading {
            val result =
                getBalanceInfoUseCase(GetBalanceInfoUseCase.GetBalanceInfoParam(transactionUserModel = TransactionUserModel.DRIVER.str))
            // A non-success resource, or a missing dataModel or balanceMe, counts as inactive, so
            // a Boolean is always emitted.
            val shbActive = result.let { res ->
                if (res is Resource.ResourceSuccess) {
                    res.dataModel?.balanceMe?.shbActive == true
                } else {
                    false
                }
            }
            // MutableSharedFlow() has no replay or buffer, so emit suspends until current
            // collectors take the value, and a value emitted while nothing collects is lost.
            mutableNeedCheckPinToDeliveryDeposit.emit(shbActive)
        }
    }

    fun getWalletSecret() {
        driverRepository.getWalletSecret()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _walletSecretResponse.value = it }
            .addTo(disposables)
    }

}
