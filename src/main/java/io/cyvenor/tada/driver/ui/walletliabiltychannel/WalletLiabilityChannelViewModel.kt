/*
 * Holds the two results the liability channel screen observes and, by driver region, chooses which
 * request to start. In Cambodia, which is also the default when the repository has no region,
 * requestPayLiability fetches a wallet secret through an Rx chain on the io scheduler, delivered
 * on the main thread. Elsewhere it calls the pay-liability use case in a coroutine, tagged with a
 * fresh request UUID. requestLiabilityUUID doubles as an in-flight flag, so a second tap before a
 * result arrives is ignored.
 */
package io.cyvenor.tada.driver.ui.walletliabiltychannel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.response.WalletSecretResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.driver.repository.DriverRepositoryImpl
import app.driver.api.Resource
import usecase.PayLiabilityUseCase
import usecase.RequestPayLiabilityParam
import app.models2.BaseViewModel
import java.util.UUID

class WalletLiabilityChannelViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val payLiabilityUseCase: PayLiabilityUseCase
) : BaseViewModel() {

    private val _walletSecretResponse: MutableLiveData<Resource<WalletSecretResponse>> =
        MutableLiveData<Resource<WalletSecretResponse>>()
    val walletSecretResponse: LiveData<Resource<WalletSecretResponse>> =
        _walletSecretResponse

    private val _payLiabilityResponse: MutableLiveData<Resource<BalanceItem>> =
        MutableLiveData<Resource<BalanceItem>>()
    val payLiabilityResponse: LiveData<Resource<BalanceItem>> = _payLiabilityResponse


    /**
     * Each call starts a new subscription; every emitted result, whatever its status, is written
     * to the LiveData on the main thread.
     */
    private fun getWalletSecret() {
        driverRepository.getWalletSecret().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                _walletSecretResponse.value = result
            }
            .addTo(disposables)
    }

    private fun payLiability() {
        // A payment request is already in flight
        if (requestLiabilityUUID != null) return
        // Example: two quick taps send one request, because the second finds this field non-null
        // and returns.
        requestLiabilityUUID = UUID.randomUUID().toString()
        viewModelScope.launchOnLoading {
            // orEmpty only satisfies the non-null parameter, since the field was set just above.
            val result = payLiabilityUseCase(
                RequestPayLiabilityParam(
                    requestLiabilityUUID.orEmpty(),
                    TransactionUserModel.DRIVER.str,
                    null,
                    null,
                    regionCode.code
                )
            )
            // Cleared before the result is published, so a new payment is accepted once any result
            // has arrived.
            requestLiabilityUUID = null
            _payLiabilityResponse.value = result
        }
    }

    /**
     * Recomputed on each read, so the next request picks up a region change in the repository.
     */
    val regionCode: RegionConfiguration
        get() = driverRepository.region ?: RegionConfiguration.CAMBODIA

    var requestLiabilityUUID: String? = null


    fun requestPayLiability() {
        // Example: a null repository region reads as CAMBODIA here and takes the wallet-secret
        // path.
        if (regionCode == RegionConfiguration.CAMBODIA) {
            getWalletSecret()
        } else {
            payLiability()
        }
    }
}
