/*
 * Backs a ride-completion screen: it holds the finished ride, turns its fares into fee and balance
 * rows, picks a colour, icon and badge style from the payment method, and sends the finished
 * status to the server. setRideData must run first, because most members read the lateinit ride
 * and throw or return defaults before it is set. From there the UI either asks for the driver's
 * balance through onFinishButtonClicked or submits the ride through updateRide. A successful
 * update replaces the stored ride with the server's copy. The result then reaches the UI in one of
 * three ways: a one-shot QR payment event, the balanceResponse LiveData, or the
 * fetchAndBalanceResponse shared flow.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import balance.usecase.ResetLackOfBalanceAlert
import balance.usecase.RideBalanceUseCase
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.DriverFareDisplayKey
import io.cyvenor.tada.driver.model.response.DriverTotalFareDisplayItem
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.models.OrderStatus
import app.models.Region
import app.bank.display.PreferenceStore
import ride.usecase.DeprecatedUpdateRideUseCase
import app.telemetry.DriverEventLogger
import app.ui.fromCode
import usecase.NearbyRidesUseCase2

/**
 * All network work runs in viewModelScope, so in-flight requests are cancelled when the ViewModel
 * is cleared.
 */
class OrderResultConfirmViewModel(
    private val logger: DriverEventLogger,
    private val preference: PreferenceStore,
    private val getNearbyRidesUseCase: NearbyRidesUseCase2,
    private val updateRideUseCase: DeprecatedUpdateRideUseCase,
    private val getBalanceForRideUseCase: RideBalanceUseCase,
    private val resetLackOfBalanceAlertUseCase: ResetLackOfBalanceAlert
) : BaseViewModel() {
    /**
     * Shared state for every builder below; assigned by setRideData and overwritten with the
     * server response after a successful updateRide.
     */
    lateinit var ride: RideModel
        private set
    /**
     * Set both from onFinishButtonClicked and from updateRide, so observers can get a balance from
     * either path.
     */
    private val _balanceResponse = MutableLiveData<Resource<BalanceResponse>>()
    val balanceResponse: LiveData<Resource<BalanceResponse>> get() = _balanceResponse

    private val _fetchRideResponse = MutableLiveData<Resource<NearbyRideRequestsResponse>>()
    val fetchRideResponse: LiveData<Resource<NearbyRideRequestsResponse>> get() = _fetchRideResponse

    /**
     * Created with no replay or buffer, so an emission made while nobody collects is dropped, and
     * emit suspends until current collectors take it.
     */
    private val fetchAndBalanceFlow = MutableSharedFlow<FetchRideData>()
    /**
     * The QR payment outcome is wrapped in SingleEvent, so the UI handles each ride only once.
     */
    private val _payRideRequest = MutableLiveData<SingleEvent<RideModel>>()
    val payRideRequest: LiveData<SingleEvent<RideModel>> get() = _payRideRequest

    /**
     * At construction ride is not yet assigned, so this starts as an empty list and is filled by
     * setRideData.
     */
    private val feeList = MutableStateFlow(
        if (::ride.isInitialized) {
            createFeeItems()
        } else {
            emptyList()
        }
    )
    /**
     * Starts empty for the same reason as feeList; setRideData emits the real rows.
     */
    private val balanceList = MutableStateFlow(
        if (::ride.isInitialized) {
            createBalanceItems()
        } else {
            emptyList()
        }
    )
    fun getBalanceListFlow() = balanceList.asStateFlow()
    fun getFeeListFlow() = feeList.asStateFlow()

    /**
     * Collapsed, with a down arrow, until switchBalanceLayoutExpandState flips it.
     */
    private val expendBalanceLayoutState = MutableStateFlow(
        ExpendBalanceLayoutUiState(
            expanded = false,
            arrowImageRes = R.drawable.ic_arrow_down
        )
    )

    fun getExpendBalanceLayoutUiState() = expendBalanceLayoutState.asStateFlow()
    val fetchAndBalanceResponse: SharedFlow<FetchRideData> get() = fetchAndBalanceFlow.asSharedFlow()
    /**
     * Returns 0.0 before a ride is set. Otherwise it prefers the server's balanceBreakdown total
     * over summing the local rows.
     */
    val calculatedBalance get(): Double {
        if (!::ride.isInitialized) {
            return 0.0
        }
        // Rows flagged isShowMinus are subtracted, and each Double goes through its string form
        // into BigDecimal to avoid binary rounding; e.g. sales 100.0, cash collected 30.0, system
        // fee 10.0, penalty 0, cancellation 0 gives 100 - 30 - 10 = 60.0.
        return ride.balanceBreakdown?.totalFare ?: createBalanceItems().sumOf {
            if (it.isShowMinus) {
                it.fare.toString().toBigDecimal().negate()
            } else {
                it.fare.toString().toBigDecimal()
            }
        }.toDouble()
    }

    /**
     * Reads ride directly, so it is only usable after setRideData; true when the payment maps to
     * the Card style.
     */
    val shouldHideViewCreditCardRideCase get(): Boolean = getConfirmPricePaymentType(ride.payment) is PaymentStyle.Card

    /**
     * retry counts total attempts, not extra ones: retry = 3 makes at most three calls.
     */
    private suspend fun fetchRidesRetry(retry: Int): Resource<NearbyRideRequestsResponse> {
        val fetchRideResponse = getNearbyRidesUseCase(NearbyRidesUseCase2.NearbyRidesParam(true))
        // Only errors are retried; a loading or success result is returned at once.
        if (fetchRideResponse is Resource.ResourceError && retry > 1) {
            return fetchRidesRetry(retry - 1)
        }
        return fetchRideResponse
    }

    /**
     * Unwraps the same retry loop into data, giving null when every attempt errors or a loading
     * state comes back.
     */
    private suspend fun fetchRidesRetryData(retry: Int): NearbyRideRequestsResponse? {
        val result = getNearbyRidesUseCase(NearbyRidesUseCase2.NearbyRidesParam(true))
        // Each attempt requests nearby rides with the flag set to true and recurses with one fewer
        // attempt on error.
        return when (result) {
            is Resource.ResourceSuccess -> result.dataModel
            is Resource.ResourceError -> {
                if (retry > 1) fetchRidesRetryData(retry - 1) else null
            }
            is Resource.ResourceLoading -> null
        }
    }

    /**
     * Balance is looked up by ride id and region.
     */
    private suspend fun getBalanceForRide(ride: RideModel): Resource<BalanceResponse> {
        return getBalanceForRideUseCase(RideBalanceUseCase.RideBalanceParams(rideId = ride.id, region = ride.region))
    }

    /**
     * Collapses every non-success result, error or loading, to null, so callers cannot tell the
     * two apart.
     */
    private suspend fun getBalanceForRideData(ride: RideModel): BalanceResponse? {
        val result = getBalanceForRideUseCase(RideBalanceUseCase.RideBalanceParams(rideId = ride.id, region = ride.region))
        return if (result is Resource.ResourceSuccess) result.dataModel else null
    }

    /**
     * Two layouts: without a server breakdown it builds five fixed rows from the ride's own
     * fields, and with one it copies the server rows as they are.
     */
    private fun createBalanceItems(): List<BalanceItemData> {
        // The card label is used for exactly these four methods; other non-cash methods get the
        // cash wording here.
        val isCardPayment =
            ride.payment in listOf(
                PaymentMethods.CREDITCARD,
                PaymentMethods.CORPORATE,
                PaymentMethods.CORPORATE_CARD,
                PaymentMethods.ABAPAY
            )
        val balanceBreakdown = ride.balanceBreakdown
        // The region comes from the region model's code, so a missing model gives whatever
        // fromCode returns for null, and none of the three region flags need be true.
        val region = Region.fromCode(ride.regionModel?.code)
        val isSingaporeRide = region == Region.SINGAPORE
        val isThailandRide = region == Region.THAILAND
        val isVietnamRide = region == Region.VIETNAM

        return buildList {
            // Row order is sales, cash collected, system fee, penalty, cancellation. Every row
            // after the first is subtracted in calculatedBalance.
            if (balanceBreakdown == null) {
                add(
                    BalanceItemData(
                        fare = getDriverSalesAmount(),
                        labelRes = when {
                            // Singapore has its own card and cash labels; every other region uses
                            // the regular sales price labels.
                            isSingaporeRide -> if (isCardPayment) R.string.card_fare else R.string.cash_fare
                            else -> if (isCardPayment) R.string.driver_regular_sales_price else R.string.driver_regular_sales_price_cash
                        }
                    )
                )
                add(
                    BalanceItemData(
                        fare = ride.cashCollected,
                        labelRes = R.string.cash_collected,
                        isShowMinus = true
                    )
                )

                // For Vietnam the fee row also folds in income tax and VAT, e.g. fee 3000 + tax
                // 1000 + VAT 500 = 4500 deducted.
                add(
                    if (isVietnamRide) {
                        // Vietnam requires it's own label for system fee
                        BalanceItemData(
                            fare = ride.driverSystemFee + ride.driverIncomeTax + ride.rideVatPrice,
                            labelRes = R.string.driver_system_fee_vn,
                            isShowMinus = true
                        )
                    } else {
                        // Other regions show only the system fee
                        BalanceItemData(
                            fare = ride.driverSystemFee,
                            labelRes = if (isThailandRide)
                                R.string.driver_system_fee_th
                            else
                                R.string.driver_system_fee,
                            isShowMinus = true
                        )
                    }
                )

                add(
                    BalanceItemData(
                        fare = ride.driverPenaltyFee,
                        labelRes = R.string.driver_penalty_fee,
                        isShowMinus = true
                    )
                )

                add(
                    BalanceItemData(
                        fare = ride.driverCancellationFee,
                        labelRes = R.string.driver_cancellation_fee,
                        isShowMinus = true
                    )
                )
            } else {
                // Server rows carry their own text, so labelRes is -1 and displayName supplies the
                // label. None are marked as minus, which is why calculatedBalance uses totalFare
                // in this case.
                balanceBreakdown.fareItems.forEach {
                    add(
                        BalanceItemData(
                            fare = it.fare,
                            labelRes = -1,
                            displayName = it.displayName
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps each server fare item to a row, swapping region-specific display keys, then drops rows
     * whose fare is zero or negative; e.g. items of 0.0 and 12.5 leave one row.
     */
    private fun createFeeItems(): List<FeeItemData> = ride.driverTotalFare.fareItems.map {
        val updatedFareItem =
            when {
                // Thailand shows ride fare under its own Thai key; other keys and the fare amount
                // pass through unchanged.
                ride.regionModel == RegionConfiguration.THAILAND ->
                    DriverTotalFareDisplayItem(
                        fare = it.fare,
                        displayKey = if (it.displayKey == DriverFareDisplayKey.RideFare)
                            DriverFareDisplayKey.RideFareTh else it.displayKey,
                        displayName = it.displayName
                    )
                // Hong Kong rides that are not metered show the Hong Kong toll key as the generic
                // toll key.
                ride.regionModel == RegionConfiguration.HONGKONG && !ride.meteredFareRide ->
                    DriverTotalFareDisplayItem(
                        fare = it.fare,
                        displayKey = if (it.displayKey == DriverFareDisplayKey.TollFeeHk)
                            DriverFareDisplayKey.TollFee else it.displayKey,
                        displayName = it.displayName
                    )
                else -> it
            }
        // The minus flag is taken from the original key, so vouchers and driver application fees
        // are shown as deductions.
        FeeItemData(
            driverTotalFareDisplayItem = updatedFareItem,
            isShowMinus = it.displayKey?.isVoucher() == true || it.displayKey?.isDriverApplicationFee() == true
        )
    }.filter { it.driverTotalFareDisplayItem.fare > 0 }

    /**
     * Feeds the first no-breakdown balance row; returns 0.0 before a ride is set.
     */
    private fun getDriverSalesAmount(): Double {
        if (!::ride.isInitialized) {
            return 0.0
        }
        // In Vietnam the driver application fee is deducted from the sales price
        val driverSalesPrice = ride.driverSalesPrice
        // Vietnam subtracts the application fee through BigDecimal, e.g. 50000.0 sales with a
        // 5000.0 fee gives 45000.0.
        return if (ride.regionModel == RegionConfiguration.VIETNAM) {
            listOf(driverSalesPrice, -ride.driverApplicationFee).sumOf {
                (it.toString().toBigDecimal())
            }.toDouble()
        } else {
            driverSalesPrice
        }
    }

    /**
     * A hailing cash ride with no payment method gets the uppercased cash method value; every
     * other ride keeps its own, possibly null, label.
     */
    private fun getPaymentMethodLabel(ride: RideModel): String? {
        return if (isHailingCashRide(ride) && ride.paymentMethod == null) {
            PaymentMethods.CASH.value.uppercase(Locale.getDefault())
        } else {
            ride.paymentMethod
        }
    }

    /**
     * A hailing ride counts as cash only when it has no rider UUID and no rider info.
     */
    private fun isHailingCashRide(ride: RideModel): Boolean =
        ride.rideType.isHailingType && ride.riderUuid == null && ride.riderInfo == null


    /**
     * Does nothing when the ride has no payment method, since the use case parameter needs one.
     */
    private suspend fun resetBalanceAlert(ride: RideModel) {
        ride.payment?.let {
            resetLackOfBalanceAlertUseCase.invoke(ResetLackOfBalanceAlert.Param(it))
        }
    }

    /**
     * Bundles the colour, icon, badge and collect-notice resources for one payment look, so the
     * screen styles itself from a single object.
     */
    sealed interface PaymentStyle {
        @get:ColorRes
        val screenColor: Int

        @get:DrawableRes
        val icon: Int

        @get:StringRes
        val badgeText: Int

        @get:DrawableRes
        val badgeBackGround: Int

        /**
         * Nullable because the Cash style shows no collect notice; the other three styles supply
         * one.
         */
        @get:StringRes
        val notiCollectTextRes: Int?

        data class Card(
            override val screenColor: Int = R.color.color_screen_order_result_card,
            override val icon: Int = R.drawable.ic_credit_card_in_badge,
            override val badgeText: Int = R.string.payment_method_card,
            override val badgeBackGround: Int = R.drawable.bg_order_result_card_badge,
            override val notiCollectTextRes: Int = R.string.should_collect_fare,
        ) : PaymentStyle

        data class Cash(
            override val screenColor: Int = R.color.color_screen_order_result_cash,
            override val icon: Int = R.drawable.ic_cash_in_badge,
            override val badgeText: Int = R.string.payment_method_cash,
            override val badgeBackGround: Int = R.drawable.bg_order_result_wallet_badge,
            override val notiCollectTextRes: Int? = null,
        ) : PaymentStyle

        data class QrPay(
            override val screenColor: Int = R.color.color_screen_order_result_qrpay,
            override val icon: Int = R.drawable.ic_e_wallet_in_badge,
            override val badgeText: Int = R.string.payment_method_skip_payment,
            override val badgeBackGround: Int = R.drawable.bg_order_result_skip_payment_badge,
            override val notiCollectTextRes: Int = R.string.skip_payment,
        ) : PaymentStyle

        data class TadaWallet(
            override val screenColor: Int = R.color.color_screen_order_result_card,
            override val icon: Int = R.drawable.ic_tada_wallet_in_badge,
            override val badgeText: Int = R.string.payment_method_tadapay,
            override val badgeBackGround: Int = R.drawable.bg_order_result_card_badge,
            override val notiCollectTextRes: Int = R.string.should_collect_fare,
        ) : PaymentStyle
    }

    /**
     * Returns Cash whenever no ride is set, whatever method is passed.
     */
    fun getConfirmPricePaymentType(paymentMethods: PaymentMethods?): PaymentStyle {
        if (!::ride.isInitialized) {
            return PaymentStyle.Cash()
        }
        // The when lists every PaymentMethods value with no else, so a new enum constant fails to
        // compile until it is assigned a style; null counts as cash.
        return when (paymentMethods) {
            null, PaymentMethods.CASH -> PaymentStyle.Cash()
            PaymentMethods.CREDITCARD, PaymentMethods.CORPORATE, PaymentMethods.ABAPAY, PaymentMethods.MOMO_AOF, PaymentMethods.GOOGLE_PAY, PaymentMethods.APPLE_PAY, PaymentMethods.CORPORATE_CARD -> PaymentStyle.Card()
            PaymentMethods.TADAPAY -> PaymentStyle.TadaWallet()
            PaymentMethods.ALIPAY, PaymentMethods.PIPAY, PaymentMethods.PAO, PaymentMethods.ALIPAY_POST, PaymentMethods.PIPAY_POST,
            PaymentMethods.MOMOPAY_POST, PaymentMethods.CMCB, PaymentMethods.WING,
            PaymentMethods.NETSQR, PaymentMethods.OCBC_PAO, PaymentMethods.DELIVERY,
            PaymentMethods.CURRENT_BALANCE -> PaymentStyle.QrPay()
        }
    }

    /**
     * The ride is assigned at once, but the two lists change only after the launched coroutine
     * runs, so collectors see them a moment later.
     */
    fun setRideData(ride: RideModel) {
        this.ride = ride
        viewModelScope.launch {
            feeList.emit(createFeeItems())
            balanceList.emit(createBalanceItems())
        }
    }

    /**
     * Builds a new state instead of mutating it, so the StateFlow sees a changed value; expanding
     * shows the up arrow.
     */
    fun switchBalanceLayoutExpandState() {
        val current = expendBalanceLayoutState.value
        val isExpanded = current.expanded
        expendBalanceLayoutState.value = ExpendBalanceLayoutUiState(
            expanded = !isExpanded,
            arrowImageRes = if (!isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
        )
    }

    /**
     * unpaid takes precedence, so a skip-processing payment is still sent as ERROR_UNPAID when
     * unpaid is true.
     */
    fun updateRide(ride: RideModel, unpaid: Boolean) {
        viewModelScope.launch {
            // Skip-processing payments go straight to PAID; everything else waits in PAYING.
            val status = if (unpaid) {
                OrderStatus.ERROR_UNPAID
            } else {
                if (ride.payment?.isSkipProcessingType == true) {
                    OrderStatus.PAID
                } else {
                    OrderStatus.PAYING
                }
            }
            // Always reports the ride as FINISHED, with the chosen pay status, payment label,
            // price and additional fares.
            val response = updateRideUseCase(
                DeprecatedUpdateRideUseCase.Param(
                    UpdateRideParam(
                        ride.id,
                        RideStatus.FINISHED.value,
                        payStatus = status.value,
                        paymentMethod = getPaymentMethodLabel(ride),
                        ridePrice = ride.ridePrice,
                        additionalFares = ride.additionalFares
                    ),
                    RideType.BASE_RIDE
                )
            )

            // Any non-success result ends here silently: no state changes and nothing is emitted.
            val isSuccess = response is Resource.ResourceSuccess

            if (isSuccess) {
                // The first-trip event is logged only while the preference says no ride has
                // finished yet.
                if (!preference.rideFinishedRide) logger.logFirstTrip()
                val response = (response as Resource.ResourceSuccess).dataModel
                // The server copy replaces the stored ride, so later reads of ride and
                // calculatedBalance use the updated fares.
                this@OrderResultConfirmViewModel.ride = response
                resetBalanceAlert(response)

                // QR payments leave the balance flow and signal the UI to start payment with the
                // updated ride.
                if (response.payment?.qrPay == true) {
                    _payRideRequest.value = SingleEvent(response)
                } else {

                    // When no balance view is needed, nearby rides and the balance are fetched
                    // together in a child coroutine.
                    if ((!response.shouldDisplayBalanceView())) {
                        viewModelScope.launch {
                            // Gives up without emitting if all three nearby-ride attempts fail.
                            val rides = fetchRidesRetryData(3) ?: return@launch
                            val balanceRideResponse = getBalanceForRideData(ride)
                            // The balance may be null; the nearby-rides data is always present in
                            // what is emitted.
                            fetchAndBalanceFlow.emit(
                                FetchRideData(
                                    nearbyRideRequestsResponse = rides,
                                    balanceResponse = balanceRideResponse
                                )
                            )
                        }

                    } else {
                        // Rides that show the balance view get the balance for the updated ride
                        // published directly.
                        _balanceResponse.value = getBalanceForRide(response)
                    }
                }
            }
        }
    }

    /**
     * revealPaymentLayout is passed on as updateRide's unpaid flag.
     */
    fun onFinishButtonClicked(shouldShowConfirmSheet: Boolean, revealPaymentLayout: Boolean) {
        viewModelScope.launch {
            // A local copy keeps the whole check working on one ride even if updateRide later
            // replaces the property.
            val ride = ride
            // The ride is submitted directly when no confirm sheet is requested or the ride has no
            // balance view; otherwise only the balance is shown and nothing is submitted.
            if (!shouldShowConfirmSheet || !ride.shouldDisplayBalanceView()) {
                updateRide(ride, revealPaymentLayout)
                return@launch
            } else {
                // The alert is reset before the balance is fetched, so the sheet opens without a
                // stale low-balance alert.
                resetBalanceAlert(ride)
                _balanceResponse.value = getBalanceForRide(ride)
            }
        }
    }

    /**
     * labelRes is -1 for rows built from server breakdown items, which use displayName instead.
     */
    data class BalanceItemData(
        val fare: Double,
        @StringRes
        val labelRes: Int,
        val displayName: String = "",
        var isShowMinus: Boolean = false
    )

    /**
     * expanded and arrowImageRes always change together in switchBalanceLayoutExpandState.
     */
    data class ExpendBalanceLayoutUiState(val expanded: Boolean, @DrawableRes val arrowImageRes: Int)

    /**
     * Wraps a fare item that may have been remapped; isShowMinus marks vouchers and application
     * fees.
     */
    data class FeeItemData(
        val driverTotalFareDisplayItem: DriverTotalFareDisplayItem,
        var isShowMinus: Boolean = false
    )

    /**
     * Emitted only after nearby rides loaded; balanceResponse is null when the balance call did
     * not succeed.
     */
    data class FetchRideData(
        val nearbyRideRequestsResponse: NearbyRideRequestsResponse,
        val balanceResponse: BalanceResponse?
    )
}
