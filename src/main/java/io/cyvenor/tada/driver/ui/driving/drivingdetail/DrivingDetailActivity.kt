/*
 * Shows one ride's details to the driver: a status badge, the pickup, stops and destination, the
 * rider's name, the payment and vehicle type, seat options, the rider's note, a fare breakdown
 * drawn with Compose, and an optional contract button. The ride comes in through the intent built
 * by createIntent. onCreate checks that the ride is present, wires the buttons, starts the
 * observers and then asks the view model for fresh detail. Every getRideResponse emission re-runs
 * bindRideDetails, so that method must rebuild all views from scratch each time. Opening a chat
 * can take two steps: a fetch of the chat URL, and then an observer that opens the chat when the
 * response arrives.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LocationItemBinding
import app.ui.binding.OrderDetailBinding
import app.ui.clicksOnce
import app.ui.getCarTypeString
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toPaymentMethod
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.response.safeGetAddress
import io.cyvenor.tada.driver.model.response.safeGetName
import io.cyvenor.tada.driver.ui.cancellation.CancelReasonActivity
import io.cyvenor.tada.driver.ui.chat.ChatActivity
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import app.models.Currency
import app.models.VehicleCategory
import app.models.VehicleType
import app.bank.display.PreferenceStore
import driver.ui.receipt.OngoingDetailUiState
import io.cyvenor.tada.driver.ui.driving.drivingdetail.ReceiptComposable

class DrivingDetailActivity : DrivingDetailBaseActivity() {

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * The two extras written here are read back under the same keys by the ride and nextOrder lazy
     * properties, so the keys must stay in step.
     */
    companion object {
        /**
         * RideModel을 intent에 넣어주어야 한다.
         */
        fun createIntent(context: Context, ride: RideModel): Intent =
            Intent(context, DrivingDetailActivity::class.java).apply {
                Logger.i("DrivingDetailActivity: intent ride: $ride")
                putExtra("KEY_RIDE_MODEL", ride)
                putExtra("KEY_NEXT_ORDER", ride.isNextOrder)
            }
    }

    internal val viewModel by viewModels<DrivingDetailViewModel>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { OrderDetailBinding.inflate(layoutInflater) }

    /**
     * The setter hides any dialog already held before storing the new one, so at most one loading
     * dialog stays visible.
     */
    internal var loadingDialog: ConfirmRideDialog? = null
    private var optionsMenu: Menu? = null

    /**
     * The view model's current ride wins over the intent extra. Because the property is lazy, the
     * value is fixed at first access in onCreate and later responses do not change it.
     */
    private val ride by lazy {
        viewModel.getRideResponse.value ?: intent.getParcelableExtra<RideModel>("KEY_RIDE_MODEL")
    }

    private val nextOrder by lazy {
        intent.getBooleanExtra("KEY_NEXT_ORDER", false)
    }

    /**
     * Read from the region once. When there is no region it is false, and the payment box is then
     * never hidden for early statuses.
     */
    private val simpleOrderInfo by lazy {
        viewModel.region?.showSimpleOrderInfo ?: false
    }

    /**
     * Does nothing when no ride is known. The rider phone lookup is passed as a lambda to the
     * two-argument openChat overload.
     */
    internal fun openChat(chatInfoModel: RideChatModel) {
        val model = ride ?: return
        // If the URL is blank and was never fetched, only the fetch starts here; the
        // fetchChatUrlResponse observer calls openChat once the URL arrives. If a fetch already
        // happened, the chat opens even with a blank URL.
        if (chatInfoModel.chatUrl.isNullOrBlank()) {
            if (!ChatActivity.hasChatUrlFetched(chatInfoModel.id)) {
                viewModel.fetchChatUrl(chatInfoModel.id)
            } else {
                openChat(chatInfoModel) { viewModel.getRiderPhone(model) }
            }
        } else {
            openChat(chatInfoModel) { viewModel.getRiderPhone(model) }
        }
    }

    /**
     * 버튼 초기화
     */
    private fun setupButtons(ride: RideModel) = with(binding) {
        // 기존 액션바 보이기
        showActionBar()

        // The cancel screen treats a reserved ride as a next order even when the intent flag is
        // false.
        nextOrderCancelButton.setOnSafeClickListener {
            // 취소 창 오픈
            startActivity(
                CancelReasonActivity.createIntent(
                    context = this@DrivingDetailActivity,
                    isNextOrder = nextOrder || ride.rideType == RideType.RESERVED_RIDE,
                    rideId = ride.id,
                    rideType = ride.rideType.id
                )
            )
        }

        // The ride id is Base64-encoded into the contract path, and the app locale is added as the
        // language query parameter.
        contractButton.setOnSafeClickListener {
            // 전자 계약서 웹 뷰 오픈
            startActivity(
                CustomWebViewActivity.createIntent(
                    context = context,
                    url = "https://contract.example/ride/contract/${
                        Base64.encodeToString(
                            ride.id.toByteArray(),
                            Base64.DEFAULT
                        )
                    }?language=${appLocaleConfiguration.appLocaleStr}"
                )
            )
        }
    }

    /**
     * The cancel button shows only for next orders, and the first binding here uses the ride from
     * the intent before any server response.
     */
    private fun setupNextOrderButton(ride: RideModel) = with(binding) {
        // 취소 버튼 초기화
        nextOrderCancelButton.isVisible = nextOrder

        // 기존 정보 설정
        bindRideDetails(ride)
    }

    /**
     * Each watcher and collector gets its own coroutine in lifecycleScope, built with this
     * activity and the STARTED state. The chat observer captures the ride passed here, not later
     * responses.
     */
    private fun observeViewModel(ride: RideModel) {
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        // Every new ride response rebinds the whole screen.
        viewModel.getRideResponse.observe(this) {
            bindRideDetails(it)
        }

        viewModel.fetchChatUrlResponse.observe(this@DrivingDetailActivity) {
            openChat(it) { viewModel.getRiderPhone(ride) }
        }

        lifecycleScope.launch {
            FinishRideWatcher(this@DrivingDetailActivity, Lifecycle.State.STARTED, this@DrivingDetailActivity).watch()
        }

        lifecycleScope.launch {
            ProxyPhoneResponseWatcher(this@DrivingDetailActivity, Lifecycle.State.STARTED, this@DrivingDetailActivity).watch()
        }

        lifecycleScope.launch {
            ProxyPhoneErrorWatcher(this@DrivingDetailActivity, Lifecycle.State.STARTED, this@DrivingDetailActivity).watch()
        }

        lifecycleScope.launch {
            ObserveViewModelLifecycleCollector(this@DrivingDetailActivity, Lifecycle.State.STARTED, this@DrivingDetailActivity).collect()
        }

        lifecycleScope.launch {
            SendBirdChatLifecycleCollector(this@DrivingDetailActivity, Lifecycle.State.STARTED, this@DrivingDetailActivity).collect()
        }

        lifecycleScope.launch {
            CreateChatDialogLifecycleCollector(this@DrivingDetailActivity, Lifecycle.State.STARTED, this@DrivingDetailActivity).collect()
        }

        lifecycleScope.launch {
            LongRidePushWatcher(this@DrivingDetailActivity, Lifecycle.State.STARTED, this@DrivingDetailActivity).watch()
        }
    }

    private fun bindRideDetails(ride: RideModel) {
        val currency = ride.currency ?: Currency.SGD

        // set status
        binding.statusBadgeText.text = if (nextOrder) {
            // The next-order label overrides whatever the ride status is.
            getString(R.string.driving_detail_next_order)
        } else {
            // Statuses from ASSIGNED up to but not including INUSE show "start the trip", and from
            // INUSE up to but not including FINISHED show "in use". Any other value falls back to
            // "start the trip".
            when (ride.rideStatus) {
                in RideStatus.ASSIGNED.value until RideStatus.INUSE.value -> getString(R.string.start_the_trip)
                in RideStatus.INUSE.value until RideStatus.FINISHED.value -> getString(R.string.in_use)
                else -> getString(R.string.start_the_trip)
            }
        }

        binding.pickupNameText.text = ride.pickUp.safeGetName()
        binding.pickupAddressText.text = ride.pickUp.safeGetAddress()

        when (ride.isNaRide) {
            true -> {
                binding.destinationNameText.text = getString(driver.resources.R.string.autoassignment_na_destination_text)
                binding.destinationAddressText.text = getString(R.string.ride_autoassignment_na_simple_message)
            }

            else -> {
                // The container is cleared first because this method runs again for each response;
                // without it, stops would pile up as duplicates.
                binding.targetPointAddressContainer.removeAllViews()
                ride.targetPointList?.let {
                    it.forEach {
                        LocationItemBinding.inflate(layoutInflater).apply {
                            nameText.text = it.safeGetName()
                            addressText.text = it.safeGetAddress()
                            binding.targetPointAddressContainer.addView(root)
                        }
                    }
                }

                binding.destinationNameText.text = ride.destination?.safeGetName()
                binding.destinationAddressText.text = ride.destination?.safeGetAddress()
            }
        }

        // customer name
        ride.riderInfo?.name.let { customerName ->
            when (customerName) {
                // The box is hidden when either riderInfo or its name is null.
                null -> binding.customerNameBox.hide()
                else -> {
                    binding.customerNameBox.show()
                    binding.customerNameTV.text = customerName
                }
            }
        }

        // payment type
        ride.paymentMethod?.let { paymentMethod ->
            if (simpleOrderInfo && ride.rideStatus < RideStatus.INUSE.value) {
                // With simple order info on, the payment stays hidden until the ride reaches
                // INUSE. A null payment method hides the box through the elvis branch below.
                binding.paymentTypeBox.hide()
            } else {
                binding.paymentTypeBox.show()
                binding.paymentTypeTV.text = paymentMethod.toPaymentMethod(context, true)
            }
        } ?: binding.paymentTypeBox.hide()

        // car type
        if (ride.carType != null && VehicleType.fromValue(ride.carType!!.toInt()) != null) {
            // The box shows only when carType is set and its integer value maps to a known
            // VehicleType.
            binding.carTypeBox.show()
            binding.carTypeTV.text = ride.getCarTypeString(context)
        } else {
            binding.carTypeBox.hide()
        }

        // option
        mutableListOf<String>().let { opts ->
            if ((ride.babySeat?.price ?: 0.0) > 0.0) {
                // A seat counts only when its price is above zero, and a missing seat counts as
                // 0.0. For example, with a baby seat at 5.0 and a booster seat at 0.0, only "baby
                // seat" is listed.
                opts += getString(R.string.baby_seat)
            }
            if ((ride.boosterSeat?.price ?: 0.0) > 0.0) {
                opts += getString(R.string.booster_seat)
            }

            when (opts.isNotEmpty()) {
                true -> {
                    binding.optionBox.show()
                    // The labels are joined with a bare comma and no space.
                    binding.optionTV.text = opts.joinToString(",")
                }

                false -> binding.optionBox.hide()
            }
        }

        // note
        ride.riderNote?.let { note ->
            if (note.isNotBlank()) {
                binding.noteBox.show()
                binding.noteTV.text = note
                // Returning Unit from let keeps the elvis branch from running, so a blank note
                // reaches the hide below while a null note is hidden by the elvis branch.
                return@let
            }

            binding.noteBox.hide()
        } ?: binding.noteBox.hide()

        // price
        val uiState = if (ride.meteredFare) {
            // A metered fare shows only the title, with no total or items.
            OngoingDetailUiState(
                title = getString(R.string.metered_fare),
            )
        } else {
            // The total is the sum of the listed items only. For example, an order price of 10.0
            // plus a system fee of 0.5 gives 10.5, and any fee whose flag is off adds nothing.
            var total = 0.0
            val messages = mutableListOf<Pair<String, Double>>()

            // Pre-Invoice
            messages.add(getString(R.string.text_what_the_ride_cost) to ride.orderPrice)

            if (ride.systemFeeActivation) {
                messages.add(getString(R.string.system_fee) to ride.riderSystemFee)
            }

            if (ride.isCancellationFeeAvailable) {
                messages.add(getString(R.string.cancel_fee) to ride.riderCancellationFee)
            }

            if (ride.rideType == RideType.RESERVED_RIDE && ride.isNextOrder) {
                // The reservation fee is added only for a reserved ride that is also flagged as a
                // next order.
                messages.add(getString(R.string.cold_start_cost) to ride.reservationFee)
            }

            messages.forEach { (_, price) -> total += price }

            // the currency code inside the formatted total is drawn in normal weight
            val totalText = priceFormatter.applyPriceFormat(total, currency).toString()

            OngoingDetailUiState(
                title = getString(R.string.metered_fare),
                receiptTotal = buildAnnotatedString {
                    append(totalText)
                    val currencyCode = currency.code
                    // The span covers the first occurrence of the currency code in the formatted
                    // text. With a missing ride currency, the code comes from the default SGD set
                    // at the top.
                    val start = totalText.indexOf(currencyCode)
                    val end = start + currencyCode.length
                    addStyle(SpanStyle(fontWeight = FontWeight.W400), start, end)
                },
                fareItems = messages.map { (title, price) ->
                    title to priceFormatter.applyCurrencyFormat(price, currency)
                }
            )
        }

        // setContent replaces the previous composition, so a rebind does not stack receipts.
        binding.preInvoiceView.setContent {
            ReceiptComposable(uiState)()
        }

        // show contract button
        val showContractButton = ride.regionModel == RegionConfiguration.VIETNAM &&
                ride.driverInfo?.type == VehicleCategory.PrivateHire
        // The divider and the button are shown and hidden together; both need a Vietnam region and
        // a PrivateHire driver.
        binding.dividerForContractButton.isVisible = showContractButton
        binding.contractButton.isVisible = showContractButton
    }

    private fun setLoadingDialog(loadingDialog: ConfirmRideDialog) {
        this.loadingDialog?.hide()
        this.loadingDialog = loadingDialog
    }

    /**
     * The content view is set before the null check, so the activity inflates its layout even when
     * it then finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ride ?: run {
            Logger.e("ride is null")
            finish()
            return
        }

        // The order here matters: views and observers are set up before getRideDetail, so its
        // response finds the observers in place, and setRide stores the intent ride afterwards.
        ride?.let {
            setupNextOrderButton(it)
            setupButtons(it)
            observeViewModel(it)
            viewModel.getRideDetail(it.id)
            viewModel.setRide(it)
        }
    }

    /**
     * The suppression covers the discarded Rx subscriptions below.
     */
    @SuppressLint("CheckResult")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.route_menu, menu)
        // The menu is inflated before this check, but returning false when there is no ride keeps
        // it from being shown.
        val ride = ride ?: return false

        optionsMenu = menu

        // Each item uses clicksOnce, and the ride captured at menu creation is the one used for
        // chat and phone.
        menu?.findItem(R.id.chat_menu)?.clicksOnce()?.subscribe {
            openChat(RideChatModel.fromRide(ride))
        }

        menu?.findItem(R.id.phone_menu)?.clicksOnce()?.subscribe {
            viewModel.getRiderPhone(ride)
        }

        return true
    }
}
