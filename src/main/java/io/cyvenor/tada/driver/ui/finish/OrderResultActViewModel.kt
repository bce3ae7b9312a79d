/*
 * Drives the ride-finish screen. It holds the ride, keeps the amount typed into each fee input by
 * view id, and publishes a formatted total fare, a proceed-button flag and a minimum fare as state
 * flows. setRideData must run before any member that reads ride, because ride is lateinit. For
 * Singapore metered rides, the toll, booking and gantry amounts of views registered through
 * setAvailableAdditionalFeeViewPair are taken out of the shown total and out of the price sent.
 * updateRide checks those fees and any ERP warning, then calls the update use case and reports the
 * outcome through updateRideEvent or toastMessageEvent.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.lifecycle.viewModelScope
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.models.Currency
import app.models2.BaseViewModel
import app.ui.toArrayList
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.DriverFareDisplayKey
import io.cyvenor.tada.driver.model.response.DriverTotalFareDisplayItem
import io.cyvenor.tada.driver.model.response.RideModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ride.usecase.UpdateRideUseCase

class OrderResultActViewModel(
        private val updateRidePriceUseCase: UpdateRideUseCase,
        private val priceFormatter: PriceFormatter,
) : BaseViewModel() {
    /**
     * Reading this before setRideData throws UninitializedPropertyAccessException, and almost
     * every getter and method here reads it.
     */
    lateinit var ride: RideModel
        private set

    /**
     * Set only by setCarMeterInitialDisplayFare and only for metered rides, so it stays 0.0
     * otherwise; it is the starting point of calculateBaseFare for metered rides.
     */
    private var carMeterInitialFare = 0.0
    /**
     * Holds the last value typed on the car meter. It is the base price sent for metered rides and
     * the upper bound the Singapore fee checks compare against.
     */
    var carMeterTotalFare = 0.0
        private set
    /**
     * Created with default settings, so it has no replay; an event emitted while nothing collects
     * is not kept for a later collector.
     */
    private val _updateRideEvent = MutableSharedFlow<RideModel>()

    val updateRideEvent: SharedFlow<RideModel> = _updateRideEvent.asSharedFlow()

    private val _toastMessageEvent = MutableSharedFlow<ToastMessage>()
    val toastMessageEvent: SharedFlow<ToastMessage> get() = _toastMessageEvent.asSharedFlow()

    private val _enableProceedButtonState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val enableProceedButtonState: StateFlow<Boolean> get() = _enableProceedButtonState.asStateFlow()

    private val _inputMinimumFareState: MutableStateFlow<BigDecimal> = MutableStateFlow(BigDecimal.ZERO)
    val inputMinimumFareState: StateFlow<BigDecimal> get() = _inputMinimumFareState.asStateFlow()

    /**
     * Filled by addAvailableAdditionalFareView and read only in updateRide to build the
     * additionalFares list.
     */
    private val availableAdditionalFareItems: ArrayList<OrderResultActivity.RideAdditionalFareSource> = arrayListOf()

    /**
     * Lazy so that resolveCurrency, which reads ride, runs on first access rather than at
     * construction, before setRideData.
     */
    private val calculatedTotalFareState: MutableStateFlow<CharSequence> by lazy { MutableStateFlow(priceFormatter.applyPriceFormat(0.0, resolveCurrency())) }

    /**
     * Latest amount per input view id, overwritten on each keystroke. Negative entries are stored
     * but left out of the sum in calculateTotalFareFromUserTyping.
     */
    private val fareByViewId = mutableMapOf<Int, BigDecimal>()

    /**
     * Holds at most one entry per equal FareComponent, and is filled only for Singapore rides.
     */
    private val availableAdditionalFeeViews: ArrayList<FareComponent> = arrayListOf()

    /**
     * Return the CalculatedTotalFareFromAvailableFare UiEvent
     */
    val calculatedTotalFareFromAvailableFareUiEvent: StateFlow<CharSequence> get() = calculatedTotalFareState.asStateFlow()

    /**
     * Returns ride price data for use in rideStatus update API call
     * @return the decimal price of the ride
     */
    val ridePriceForUpdateRideApi: Double
        get() {
            // Example for a Singapore metered ride: meter 50, toll 3, booking 2, gantry 1 gives 50
            // - 3 - 2 - 1 = 44.0. Going through toString keeps the BigDecimal at the printed
            // decimal rather than the binary expansion of the double.
            val basePrice = if (ride.meteredFareRide) carMeterTotalFare else ride.ridePrice
            var finalRidePrice = BigDecimal(basePrice.toString())
            if (isSingaporeMeteredRide()) {
                val tolls = fareForView(FareComponent.TollFee)
                val rideBooking = fareForView(FareComponent.BookingFee)
                val gantryFee = fareForView(FareComponent.GantryFee)
                finalRidePrice -= tolls
                finalRidePrice -= rideBooking
                finalRidePrice -= gantryFee
            }
            return finalRidePrice.toDouble()
        }

    /**
     * Determine whether to show the payment fare details
     * @return true for showing fare detail, otherwise, false
     */
    val shouldShowViewPayment: Boolean
        get() {
            // A ride with no payment method set also shows the payment details.
            return when (ride.payment) {
                PaymentMethods.CREDITCARD,
                PaymentMethods.MOMO_AOF -> false
                PaymentMethods.CORPORATE_CARD,
                PaymentMethods.CASH,
                PaymentMethods.ALIPAY,
                PaymentMethods.PIPAY,
                PaymentMethods.PAO,
                PaymentMethods.ALIPAY_POST,
                PaymentMethods.PIPAY_POST,
                PaymentMethods.MOMOPAY_POST,
                PaymentMethods.TADAPAY,
                PaymentMethods.CMCB,
                PaymentMethods.CORPORATE,
                PaymentMethods.WING,
                PaymentMethods.NETSQR,
                PaymentMethods.OCBC_PAO,
                PaymentMethods.DELIVERY,
                PaymentMethods.ABAPAY,
                PaymentMethods.CURRENT_BALANCE,
                PaymentMethods.GOOGLE_PAY,
                PaymentMethods.APPLE_PAY,
                null -> true
            }
        }

    /**
     * add available additional fare for separately processing
     */
    fun addAvailableAdditionalFareView(item: OrderResultActivity.RideAdditionalFareSource) {
        availableAdditionalFareItems.add(item)
    }

    /**
     * Shows the initial total fare
     */
    fun showInitDisplayTotalFare() {
        val totalFare = calculateBaseFare()
        publishTotalFare(totalFare)
    }

    /**
     * Calculate total fare based on input from a user typing with given view id
     * and publish it for the total fare text view
     */
    fun calculateTotalFareFromUserTyping(availableAdditionalFare: Double, viewId: Int) {
        // toString turns 0.1 into exactly 0.1, not the long binary expansion that
        // BigDecimal(Double) would give.
        fareByViewId[viewId] = BigDecimal(availableAdditionalFare.toString())
        // The sum covers every non-negative typed amount, including the ones typed into the toll,
        // booking and gantry views.
        val additionalFees = fareByViewId.values.filter { it >= BigDecimal.ZERO }.fold(BigDecimal.valueOf(0)) { acc, fare ->
            acc + fare
        }
        var totalFare = additionalFees + BigDecimal(calculateBaseFare().toString())
        val tolls = fareForView(FareComponent.TollFee)
        val rideBooking = fareForView(FareComponent.BookingFee)
        val gantryFee = fareForView(FareComponent.GantryFee)
        val additionalFareFees = tolls + rideBooking + gantryFee
        if (isSingaporeMeteredRide()) {
            // The button is enabled only when the total is non-zero and the fees are strictly
            // below the meter. For example, meter 5 with fees of 3 + 2 gives 5, which is not below
            // 5, so the button is disabled.
            _enableProceedButtonState.value = totalFare.signum() != 0 && additionalFareFees < BigDecimal(carMeterTotalFare.toString())
            _inputMinimumFareState.value = additionalFareFees
            // The fees were added in the sum above, so taking them out leaves the base plus the
            // other extras.
            totalFare = totalFare.minus(tolls).minus(rideBooking).minus(gantryFee)
        }
        publishTotalFare(totalFare.toDouble())
    }

    /**
     * set available view pair
     */
    fun setAvailableAdditionalFeeViewPair(view: FareComponent, viewId: Int) {

        // Outside Singapore nothing is registered, so fareForView returns zero for every
        // component.
        if (ride.regionModel != RegionConfiguration.SINGAPORE) {
            return
        }
        // An entry equal to the given component is replaced, so the entry with the latest view id
        // is the one kept.
        val viewSelected = availableAdditionalFeeViews.firstOrNull { it == view }
        if (viewSelected != null) {
            availableAdditionalFeeViews.remove(viewSelected)
        }
        availableAdditionalFeeViews.add(view.setViewId(viewId))
    }

    /**
     * Call updateRide api with given additional fares (if available)
     */
    fun updateRide() {
        val rideModel = ride
        // Unlike the button check, this check passes when the fees equal the meter and stops only
        // when the meter is lower.
        if (isSingaporeMeteredRide()) {
            val totalAdditionalFeeFare = fareForView(FareComponent.TollFee) + fareForView(FareComponent.BookingFee) + fareForView(FareComponent.GantryFee)
            if (BigDecimal(carMeterTotalFare.toString()) < totalAdditionalFeeFare) {
                viewModelScope.launch {
                    _toastMessageEvent.emit(ToastMessage.FareTooLowToast)
                }
                return
            }
        }
        // Both values are taken before launching, so the request uses the state at the time of the
        // call.
        val rridePrice = ridePriceForUpdateRideApi
        // Items whose rideAdditionalFare is null or whose price is negative are not sent.
        val additionalFares = availableAdditionalFareItems.mapNotNull { it.rideAdditionalFare }.filter { it.price >= 0 }.toArrayList()
        if (rideModel.regionModel == RegionConfiguration.SINGAPORE) {
            // Only the first item that shows the automated ERP warning is checked; further items
            // with the warning are ignored.
            val automatedErpChecker = additionalFares.firstOrNull { it.shouldShowAutomatedErpChargesWarning }
            if (automatedErpChecker != null && automatedErpChecker.checkedAutomatedErpChargesWarning == false) {
                viewModelScope.launch { _toastMessageEvent.emit(ToastMessage.SingaporeErpToast) }
                return
            }
        }

        launchOnLoading(viewModelScope) {
            val updateRideResponse = updateRidePriceUseCase(
                    UpdateRideUseCase.Param(
                            rideParam = UpdateRideParam(
                                    id = rideModel.id,
                                    rideStatus = rideModel.rideStatus,
                                    ridePrice = rridePrice,
                                    additionalFares = additionalFares,
                            ),
                            rideType = rideModel.rideType
                    )
            )
            when (updateRideResponse) {
                is Resource.Error -> {
                    // When the error carries no message, no toast is emitted.
                    val errorMessage = updateRideResponse.errorModel?.message ?: return@launchOnLoading
                    _toastMessageEvent.emit(ToastMessage.Error(errorMessage))
                }
                is Resource.Loading -> {
                    // Nothing to do while loading
                }
                is Resource.Success -> {
                    // The success result is passed on only if it names a rider or a creator;
                    // without either, only the toast is emitted.
                    if (updateRideResponse.dataModel.riderUuid.isNullOrBlank() && updateRideResponse.dataModel.creatorUuid.isNullOrBlank()) {
                        _toastMessageEvent.emit(ToastMessage.MissingPartyToast)
                        return@launchOnLoading
                    }
                    _updateRideEvent.emit(updateRideResponse.dataModel)
                }
            }
        }

    }

    private fun isSingaporeMeteredRide(): Boolean = ride.regionModel == RegionConfiguration.SINGAPORE && ride.meteredFareRide
    private fun publishTotalFare(totalFare: Double) {
        // A zero or negative total is shown as 0.0.
        val totalFareResult = if (totalFare <= 0) 0.0 else totalFare
        calculatedTotalFareState.value = priceFormatter.applyPriceFormat(totalFareResult, resolveCurrency())
    }

    private fun fareForView(view: FareComponent): BigDecimal {
        val viewAvailable = availableAdditionalFeeViews.firstOrNull { it == view }
        // Returns zero when the component has no registered view or no amount has been typed for
        // its view id yet.
        return if (viewAvailable != null) fareByViewId[viewAvailable.id] ?: BigDecimal.ZERO else BigDecimal.ZERO
    }


    /**
     * Falls back to SGD when the ride has no currency.
     */
    private fun resolveCurrency(): Currency = ride.currency ?: Currency.SGD
    /**
     * Base fare of the ride
     *
     * Metered rides start from the car meter initial fare, other rides from driverTotalFare.totalFare.
     * For metered rides that show the payment details the discount is deducted.
     * The waiting fee and the gantry fee are always deducted, and in Colorado the region's toll fee too.
     */
    private fun calculateBaseFare(): Double {
        // Example: a metered ride that shows the payment details, with initial fare 20, discount
        // 2, waiting fee 1 and gantry fee 0.5, gives 20 - 2 - 1 - 0.5 = 16.5.
        fun BigDecimal.discountedFare() = if (ride.meteredFareRide && shouldShowViewPayment) this - fareForKey(DriverFareDisplayKey.Discount) else this
        val rideTotalFare = BigDecimal((if (ride.meteredFareRide) carMeterInitialFare else ride.driverTotalFare.totalFare).toString())
                .discountedFare().minus(fareForKey(DriverFareDisplayKey.WaitingFee))
                .minus(fareForKey(DriverFareDisplayKey.GantryFee))


        val finalFare = if (ride.regionModel == RegionConfiguration.COLORADO) rideTotalFare.minus(fareForKey(DriverFareDisplayKey.getTollFeeKeyForRegion(RegionConfiguration.COLORADO))) else rideTotalFare

        return finalFare.toDouble()
    }

    /**
     * Uses the first fare item with a matching key; when no item matches, the result is zero.
     */
    private fun fareForKey(displayKey: DriverFareDisplayKey): BigDecimal =
            ride.driverTotalFare.fareItems.firstOrNull { it.displayKey == displayKey }?.let { BigDecimal(it.fare.toString()) }
                    ?: BigDecimal.ZERO

    /**
     * Call to update carmeter initial fare data
     */
    fun setCarMeterInitialDisplayFare(driverFareItems: List<DriverTotalFareDisplayItem>) {
        // For a non-metered ride, the stored initial fare is left unchanged.
        if (!ride.meteredFareRide) {
            return
        }
        val fareItems = driverFareItems.toMutableList()

        // Only the first voucher item is removed. Example: items 10, 5 and voucher -3 sum to 15.
        fareItems.firstOrNull {
            it.displayKey?.isVoucher() == true
        }?.let { voucherSection ->
            fareItems.remove(voucherSection)
        }
        carMeterInitialFare = fareItems.map { BigDecimal(it.fare.toString()) }.fold(BigDecimal.valueOf(0)) { acc, fare ->
            acc + fare
        }.toDouble()
    }

    /**
     * Call to update carmeter total fare based on real time input from a user typing on carMeter
     */
    fun updateCarMeterPriceDataFromUserTyping(finalCarMeterPrice: Double) {
        // Only the stored value changes; the shown total refreshes only when
        // calculateTotalFareFromUserTyping runs again.
        carMeterTotalFare = finalCarMeterPrice
    }

    /**
     * Must be called before any other member that reads ride, including the first read of the
     * total fare flow.
     */
    fun setRideData(ride: RideModel) {
        this.ride = ride
    }

    /**
     * The fixed toast variants are the FareTooLowToast and SingaporeErpToast checks in updateRide
     * and a success result with neither rider nor creator; Error carries the server message.
     */
    sealed interface ToastMessage {
        data class Error(val errorMessage: String) : ToastMessage
        object MissingPartyToast : ToastMessage
        object SingaporeErpToast : ToastMessage
        object FareTooLowToast : ToastMessage
    }
}
