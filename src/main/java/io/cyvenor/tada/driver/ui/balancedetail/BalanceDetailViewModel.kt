/*
 * Loads one balance transaction for a detail screen and starts follow-up loads based on what comes
 * back. fetchBalanceDetail publishes the use case result, then loads the linked ride when a
 * successful item came through the RIDE channel, and subscribes to a realtime balance stream when
 * the item is still PENDING. Mission details and receipt lines are loaded by separate calls.
 * Results reach the UI through LiveData getters and a StateFlow that starts as null.
 */
package io.cyvenor.tada.driver.ui.balancedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.mission.GetMissionDetailUseCase
import app.models2.BaseViewModel
import app.receipt.ReceiptDetailItem
import app.receipt.getReceiptDetailList
import balance.usecase.BalanceDetailUseCase
import io.cyvenor.tada.driver.model.FirebaseBalanceModel
import io.cyvenor.tada.driver.model.TransactionChannel
import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType
import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase

class BalanceDetailViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getBalanceDetailUseCase: BalanceDetailUseCase,
    private val getMissionDetailUseCase: GetMissionDetailUseCase,
    private val getRideUseCase: GetRideUseCase
) : BaseViewModel() {
    private val _detailBalanceItemResponse = MutableLiveData<Resource<BalanceDetailUseCase.ResultModel>>()
    private val _missionDetail = MutableLiveData<DriverMissionResponse>()
    private val _firebaseBalanceStatus = MutableLiveData<FirebaseBalanceModel>()
    private var _fetchRideResponse = MutableLiveData<Resource<RideModel>>()
    /**
     * Null means no receipt list has been built yet, which collectors can tell apart from an empty
     * list.
     */
    private val mutableReceiptDetailList = MutableStateFlow<List<ReceiptDetailItem>?>(null)
    internal val receiptDetailList = mutableReceiptDetailList.asStateFlow()
    /**
     * A call with no argument resolves here, while the one-argument call in setReceiptModel
     * resolves to the imported builder.
     */
    fun getReceiptDetailList(): StateFlow<List<ReceiptDetailItem>?> = receiptDetailList
    fun getDetailBalanceItemResponse(): LiveData<Resource<BalanceDetailUseCase.ResultModel>> =
        _detailBalanceItemResponse

    fun getFetchRideResponse(): LiveData<Resource<RideModel>> = _fetchRideResponse
    fun getFirebaseBalanceStatus(): LiveData<FirebaseBalanceModel> = _firebaseBalanceStatus

    fun getMissionDetail(): LiveData<DriverMissionResponse> = _missionDetail

    /**
     * Every call adds another subscription to disposables, so calling it twice for the same id
     * leaves two streams feeding the same LiveData.
     */
    private fun getFirebaseBalance(balanceId: String) {
        driverRepository.getFirebaseBalance(balanceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each emission replaces the previous status; observeOn main thread is needed
                // because setting value off the main thread throws.
                _firebaseBalanceStatus.value = it
            }, {
                // The last known status is kept when the realtime stream fails.
            }).addTo(disposables)
    }

    private suspend fun fetchRide(id: String) {
        _fetchRideResponse.value = getRideUseCase(GetRideParameters(id))
    }

    fun fetchBalanceDetail(id: String) {
        launchOnLoading(viewModelScope) {
            val result = getBalanceDetailUseCase(BalanceDetailUseCase.BalanceDetailParams(id))
            // Published before branching so observers also receive error and non-success results.
            _detailBalanceItemResponse.value = result
            when (result) {
                is Resource.ResourceSuccess -> {
                    val item = result.dataModel.balanceItem
                    // A ride is fetched only when the channel is RIDE and the type is RIDE, TOP_UP
                    // or DEDUCT; a TOP_UP through another channel fetches nothing.
                    if ((item.transactionType == TransactionType.RIDE && item.transactionChannel == TransactionChannel.RIDE)) {
                        // fetchRide suspends, so the PENDING check below runs only after the ride
                        // result has been set.
                        fetchRide(item.channelIdentifier)
                    } else if (listOf(
                            TransactionType.TOP_UP,
                            TransactionType.DEDUCT
                        ).contains(item.transactionType)
                    ) {
                        if (item.transactionChannel == TransactionChannel.RIDE)
                            fetchRide(item.channelIdentifier)
                    }

                    // request real time status from firebase
                    if (item.transactionStatus == TransactionStatus.PENDING) {
                        // Keyed by the item's own id rather than the id passed to
                        // fetchBalanceDetail.
                        getFirebaseBalance(item.id)
                    }
                }
                else -> Unit
            }
        }

    }

    fun fetchMissionDetail(id: String) {
        launchOnLoading(viewModelScope) {
            val result = getMissionDetailUseCase(GetMissionDetailUseCase.Param(id))
            // Failures are dropped, so observers keep the previously delivered mission, if any.
            if (result is Resource.ResourceSuccess) {
                _missionDetail.value = result.dataModel
            }
        }
    }

    fun setReceiptModel(ride: RideModel) {
        launchOnLoading(viewModelScope) {
            // set receipt list
            mutableReceiptDetailList.emit(getReceiptDetailList(ride))

        }
    }



}
