/*
 * Builds the state for one balance transaction's detail screen and emits effects for copying,
 * closing and opening a ride's history. An OnInit event reaches initDetail, which picks which ids
 * to load. fetchBalanceDetail then sets currency, app-order flag, content list and amount, and may
 * call fetchRide and fetchMissionDetail. Pending transactions also subscribe to
 * getFirebaseBalance, which refetches the detail on each emission. The rideModel field is shared
 * between fetchRide and the RideDetail action, so that action only works after a ride has loaded.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.mission.GetMissionDetailUseCase
import app.models.Currency
import app.mvi.BaseMviViewModel
import app.receipt.getReceiptDetailList
import balance.usecase.BalanceDetailUseCase
import io.cyvenor.tada.driver.model.BalanceItemModel
import io.cyvenor.tada.driver.model.TransactionChannel
import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType
import io.cyvenor.tada.driver.model.response.DashType
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.nameOrAddress
import io.cyvenor.tada.driver.model.toBalanceItemModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase

class BalanceDetailViewModel(
    private val getBalanceDetailUseCase: BalanceDetailUseCase,
    private val getMissionDetailUseCase: GetMissionDetailUseCase,
    private val driverRepository: DriverRepositoryImpl,
    private val getRideUseCase: GetRideUseCase,
    private val priceFormatter: PriceFormatter,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : BaseMviViewModel<
        BalanceDetailState,
        BalanceDetailEvent,
        BalanceDetailEffect>(BalanceDetailEvent::class) {

    /**
     * Starting state shown before any fetch returns: SGD currency, no amount, empty lists, and the
     * app-order layout assumed.
     */
    override fun initializeState(): BalanceDetailState {
        return BalanceDetailState(
            loading = true,
            currency = Currency.SGD.code,
            amount = null,
            isAppOrder = true,
            contentList = emptyList(),
            rideDetailModel = null,
            missionDetailModel = null,
            receiptDetailList = emptyList()
        )
    }

    /**
     * Last ride returned by fetchRide; it stays null until a ride fetch succeeds, and RideDetail
     * reads it to build the navigation effect.
     */
    private var rideModel: RideModel? = null

    private fun copyToClipboard(text: String) {
        emitEffect(BalanceDetailEffect.CopyToClipboard(text))
    }

    private fun fetchMissionDetail(
        missionId: String,
        transactionChannel: TransactionChannel,
        locale: Locale
    ) {
        // The channel check runs inside the coroutine, so a coroutine is launched for every
        // channel but only DRIVER_INCENTIVE_REWARD calls the use case; any non-success result
        // leaves the state untouched.
        viewModelScope.launch {
            if (transactionChannel == TransactionChannel.DRIVER_INCENTIVE_REWARD) {
                val result = getMissionDetailUseCase.invoke(GetMissionDetailUseCase.Param(missionId))
                if (result is Resource.Success) {
                    result.dataModel.run {
                        updateState {
                            copy(
                                missionDetailModel = BalanceDetailState.MissionDetailModel(
                                    title = this@run.title,
                                    date = this@run.getBalanceDuration(locale, dateTimeLocalizeFormatter),
                                    description = this@run.summary
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends inside fetchBalanceDetail's coroutine, so the ride data lands after the balance
     * fields are set. The date joins the formatted start date and the start-to-end time with ", ",
     * leaving only ", " and the time when startDate is null. listOfNotNull drops any null location
     * from pickup, waypoint and destination. Currency falls back to SGD when the ride has none.
     */
    private suspend fun fetchRide(channelIdentifier: String, transactionChannel: TransactionChannel) {
        val result = getRideUseCase.invoke(GetRideParameters(channelIdentifier))
        if (result is Resource.Success) {
            val isTip = transactionChannel == TransactionChannel.TIP
            result.dataModel.run {
                rideModel = this
                updateState {
                    copy(
                        currency = this@run.currency?.code ?: Currency.SGD.code,
                        rideDetailModel = BalanceDetailState.RideDetailModel(
                            rideId = this@run.shortId.orEmpty(),
                            date = "${startDate?.let {
                                dateTimeLocalizeFormatter.getLocalizedString(it, DATE_FORMAT)
                            } ?: ""}, ${startToEndTime(DashType.DASH)}",
                            locationList = listOfNotNull(
                                this@run.pickUp.nameOrAddress(),
                                this@run.wayPoint.nameOrAddress(),
                                this@run.destination.nameOrAddress()
                            ),
                            region = this@run.regionModel,
                            isTipTransaction = isTip
                        ),
                        receiptDetailList = getReceiptDetailList(this@run)
                    )
                }
            }
        }
    }

    /**
     * The minus sign is added only for DEDUCT or CASH_OUT with a non-zero amount. For example,
     * DEDUCT with amountText "5.00" shows "-5.00", while the same type with amount 0.0 shows
     * "5.00". strike marks failed or rejected items.
     */
    private fun updateAmount(isFailed: Boolean, balanceItemModel: BalanceItemModel) {
        updateState {
            copy(
                amount = BalanceDetailState.AmountModel(
                    text = when (balanceItemModel.type in listOf(TransactionType.DEDUCT, TransactionType.CASH_OUT) && balanceItemModel.amount != 0.0) {
                        true -> "-${balanceItemModel.amountText}"
                        false -> balanceItemModel.amountText
                    },
                    strike = isFailed
                )
            )
        }
    }

    /**
     * Steps run in order: base state, then amount, then the awaited ride fetch, then the pending
     * check; a failed balance result changes nothing.
     */
    private fun fetchBalanceDetail(balanceId: String) {
        viewModelScope.launch {
            val result = getBalanceDetailUseCase.invoke(BalanceDetailUseCase.BalanceDetailParams(balanceId))
            if (result is Resource.Success) {
                val balanceItem = result.dataModel.balanceItem
                val balanceItemModel = balanceItem.toBalanceItemModel(
                    dateTimeLocalizeFormatter,
                    priceFormatter
                )
                val isAppOrder = balanceItemModel.isAppOrderItem
                val contentList = result.dataModel.contentList

                updateState {
                    copy(
                        currency = balanceItemModel.currency.code,
                        isAppOrder = isAppOrder,
                        contentList = contentList
                    )
                }
                // FAILED and REJECTED both count as failed and make the amount struck through.
                val isFailed = balanceItemModel.status in listOf(
                    TransactionStatus.FAILED,
                    TransactionStatus.REJECTED
                )
                updateAmount(isFailed, balanceItemModel)
                // RIDE transactions of type RIDE, TOP_UP or DEDUCT load their ride, TIP
                // transactions load it only for TOP_UP, and every other channel skips it.
                val needToLoadRide = when (balanceItem.transactionChannel) {
                    TransactionChannel.RIDE -> balanceItem.transactionType in listOf(
                        TransactionType.RIDE,
                        TransactionType.TOP_UP,
                        TransactionType.DEDUCT
                    )

                    TransactionChannel.TIP -> {
                        balanceItem.transactionType in listOf(TransactionType.TOP_UP)
                    }

                    else -> false
                }
                if (needToLoadRide) {
                    fetchRide(balanceItem.channelIdentifier, balanceItem.transactionChannel)
                }
                // A pending item listens for balance updates, and each refetch runs these same
                // checks again with the new status.
                if (balanceItem.transactionStatus == TransactionStatus.PENDING) {
                    getFirebaseBalance(balanceItem.id)
                }
            }
        }
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread. Every emission triggers a
     * full fetchBalanceDetail for the same id. The subscription is kept in disposables.
     */
    private fun getFirebaseBalance(balanceId: String) {
        driverRepository.getFirebaseBalance(balanceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                fetchBalanceDetail(balanceId)
            }
            .addTo(disposables)
    }

    private fun initDetail(
        balanceItemModel: BalanceItemModel?,
        missionId: String?,
        transactionId: String?,
        locale: Locale
    ) {
        val isFailed =
            balanceItemModel?.status in listOf(TransactionStatus.FAILED, TransactionStatus.REJECTED)
        // The cases are checked in order. A passed balance item uses its own id and passes its
        // channel identifier as the mission id. A missionId with a transactionId loads both,
        // treating the transaction as an incentive reward. A transactionId alone loads only the
        // balance. With none of these the screen finishes.
        if (balanceItemModel != null) {
            fetchBalanceDetail(balanceId = balanceItemModel.id)
            // fetchMissionDetail ignores this call unless the item's channel is
            // DRIVER_INCENTIVE_REWARD.
            fetchMissionDetail(balanceItemModel.channelIdentifier, balanceItemModel.transactionChannel, locale)
        } else if (missionId != null && transactionId != null) {
            fetchBalanceDetail(balanceId = transactionId)
            fetchMissionDetail(missionId, TransactionChannel.DRIVER_INCENTIVE_REWARD, locale)
        } else if (transactionId != null) {
            fetchBalanceDetail(transactionId)
        } else {
            finish()
        }
    }

    /**
     * Routes each screen event to a load, a clipboard effect, a finish effect or ride navigation.
     */
    override fun handleActions(action: BalanceDetailEvent) {
        when (action) {
            is BalanceDetailEvent.OnInit -> initDetail(
                action.balanceItemModel,
                action.missionId,
                action.transactionId,
                action.locale
            )

            is Copy -> {
                copyToClipboard(action.text)
            }

            Back -> finish()

            RideDetail -> {
                // Returns without an effect while no ride has been fetched, for example on
                // non-ride transactions or before fetchRide succeeds.
                val ride = rideModel ?: return
                sendEffect {
                    BalanceDetailEffect.GoToJobHistoryDetail(
                        rideModel = ride
                    )
                }
            }
        }
    }

    /**
     * Used both for the Back action and when initDetail has no id to load.
     */
    private fun finish() {
        emitEffect(BalanceDetailEffect.Finish)
    }

    companion object {
        /**
         * Pattern given to the localized formatter for the ride's start date in the ride detail.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
