/*
 * Shows the fare breakdown for the current metered ride, lets the driver settle payment, and then
 * chains the follow-up screens. onCreate registers the observers and asks ReceivingViewModel for
 * the current meter ride. Each ride emission rebuilds the receipt and shows either a
 * payment-method grid for street hailing or a confirm button. Both paths call requestMeterRidePay.
 * On success the app either opens a QR payment screen or queues intents in pendingIntents,
 * sometimes fetching the balance through OrderResultViewModel first. The balance observer then
 * adds a balance screen if needed and pushes the queue.
 */
package io.cyvenor.tada.driver.ui.meterFinish

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.driver.api.ResourceStatus
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import app.ui.binding.PaymentMethodBinding3
import app.ui.getColorM
import app.ui.hide
import app.ui.isStreetHailing
import app.bank.display.observeLiveData
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toPaymentMethodDrawable
import app.ui.toTollFeeTitleRes
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.finish.OrderResultViewModel
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity
import io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingViewModel
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity
import javax.inject.Inject
import app.models.Currency
import app.models.OrderStatus
import app.bank.display.PreferenceStore
import spacing.GridSpacingItemDecoration

class MeterOrderPaymentActivity : MeterOrderPaymentBaseActivity() {

    companion object {

        /**
         * Read with a default of false, so an intent built without this extra follows the normal
         * paid path.
         */
        internal const val EXTRA_UNPAID = "EXTRA_UNPAID"

        fun createIntent(context: Context, unpaid: Boolean): Intent {
            return Intent(context, MeterOrderPaymentActivity::class.java).apply {
                putExtra(EXTRA_UNPAID, unpaid)
            }
        }
    }

    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var priceFormatter: PriceFormatter

    private var paymentMethodAdapter: PaymentMethodAdapter? = null

    private val paymentViewModel by viewModels<ReceivingViewModel>()

    private val balanceViewModel by viewModels<OrderResultViewModel>()

    /**
     * Read fresh from the LiveData on every access, so it is null until the first meter ride has
     * loaded.
     */
    private val currentRide: RideModel?
        get() = paymentViewModel.currentMeterRide.value

    /**
     * Shared by the pay observer and the balance observer. When a balance fetch is started, the
     * intents queued here are pushed later by the balance observer instead of right away.
     */
    private val pendingIntents = mutableListOf<Intent?>()

    private val isUnpaid by lazy { intent.getBooleanExtra(EXTRA_UNPAID, false) }

    /**
     * The lazy is unsynchronized, so its first access must happen on a single thread; here that is
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PaymentMethodBinding3.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupConfirmButton()
        observeViewModel()
        // Requested after the observers are registered; the resulting currentMeterRide emission
        // drives renderReceipt.
        paymentViewModel.currentMeterRides()
    }

    @SuppressLint("CheckResult")
    private fun setupConfirmButton() = with(binding) {
        btnConfirm.setOnSafeClickListener {
            // If there is no loaded ride or the ride has no payment, the click does nothing.
            currentRide?.let { ride ->
                val payment = ride.payment ?: return@setOnSafeClickListener
                val param = UpdateRideParam(
                    id = ride.id,
                    rideStatus = RideStatus.FINISHED.value,
                    payStatus = when {
                        // The branches are checked in order, so an unpaid launch wins even for
                        // cash. A cash ride opened with unpaid true sends ERROR_UNPAID; a card
                        // ride that is not unpaid sends PAYING.
                        isUnpaid -> {
                            OrderStatus.ERROR_UNPAID
                        }
                        payment == PaymentMethods.CASH -> {
                            OrderStatus.PAID
                        }
                        else -> {
                            OrderStatus.PAYING
                        }
                    }.value
                )
                paymentViewModel.requestMeterRidePay(param)
            }
        }
    }

    private fun renderReceipt() = with(binding) {
        // Runs on every ride emission. It clears the rows first so that re-rendering does not
        // duplicate them.
        this@MeterOrderPaymentActivity.currentRide?.let { ride ->
            llReceiptItem.removeAllViews()
            // A ride without a currency is formatted as SGD.
            val currency = ride.currency ?: Currency.SGD

            // The driver fare is net price minus both application fees. For example, netPrice 20,
            // rider fee 1 and driver fee 2 show 17.
            llReceiptItem.addReceiptItem(
                label = getString(R.string.url_driver_fare),
                amount = priceFormatter.applyPriceFormat(
                    ride.netPrice - ride.riderApplicationFee - ride.driverApplicationFee,
                    currency
                ).toString(),
                labelSize = 40f
            )

            llReceiptItem.addDivider()

            llReceiptItem.addReceiptItem(
                label = getString(R.string.payment_text),
                amount = priceFormatter.applyCurrencyFormat(ride.ridePrice, currency)
            )

            // Toll and the extra fee get rows only when positive, so zero amounts leave no empty
            // lines.
            if (ride.tollFee.toDouble() > 0.0) {
                llReceiptItem.addReceiptItem(
                    label = getString(ride.regionModel.toTollFeeTitleRes()),
                    amount = priceFormatter.applyCurrencyFormat(ride.tollFee, currency)
                )
            }

            if (ride.etcFee.toDouble() > 0.0) {
                llReceiptItem.addReceiptItem(
                    label = getString(R.string.etc_fee_title),
                    amount = priceFormatter.applyCurrencyFormat(ride.etcFee, currency)
                )
            }

            // Hidden on every render and shown again only inside the discount branch, so a later
            // ride without a discount does not keep the notice.
            hide(discountNoticeText)

            // A null or zero discount adds no row. A discount of 3 is shown as -3, since it is
            // subtracted from the fare.
            ride.discount?.toDouble()?.takeIf { it != 0.0 }?.let { discountInCurrency ->
                llReceiptItem.addReceiptItem(
                    label = getString(R.string.rc_discount_amount),
                    amount = priceFormatter.applyCurrencyFormat(
                        -discountInCurrency,
                        currency
                    )
                )
                llReceiptItem.addDivider(context.resources.getColorM(R.color.colorGreyBE, context.theme))
                // The notice is suppressed for drivers in the hiring program even when a discount
                // exists.
                if (!preference.hiringProgram) {
                    show(discountNoticeText)
                }
            }

            if (isUnpaid) {
                unpaidText.show()
            } else {
                unpaidText.hide()
            }

            when {
                ride.isStreetHailing() -> {
                    rvPaymentMethod.show()
                    btnConfirm.hide()
                    // The layout manager, decoration and adapter are set up only once. Without
                    // this guard, each re-render would stack another spacing decoration, and the
                    // grid would stay built from the first ride's methods.
                    if (rvPaymentMethod.adapter == null || rvPaymentMethod.layoutManager == null) {
                        rvPaymentMethod.layoutManager = GridLayoutManager(this@MeterOrderPaymentActivity, 2)
                        rvPaymentMethod.addItemDecoration(
                            GridSpacingItemDecoration(
                                this@MeterOrderPaymentActivity,
                                R.dimen.recl_space,
                                spanCount = 2,
                                includeEdge = true
                            )
                        )
                        paymentMethodAdapter = PaymentMethodAdapter(
                            (ride.product?.availablePaymentMethods?.distinct()
                                ?: listOf(PaymentMethods.CASH)).map {
                                // Tapping a tile pays straight away with that method; the confirm
                                // button is hidden on this path.
                                PaymentMethodItem(
                                    it.value,
                                    listener = {
                                        paymentViewModel.requestMeterRidePay(ride.id, it)
                                    }
                                )
                            }
                        )
                        rvPaymentMethod.adapter = paymentMethodAdapter
                    }
                    ivPaymentMethod.hide()
                }
                else -> {
                    // Other rides cannot change the method here: the preset method's icon is
                    // shown, or hidden if none is set, and payment goes through the confirm
                    // button.
                    ride.paymentMethod?.let {
                        ivPaymentMethod.setImageDrawable(
                            it.toPaymentMethodDrawable(
                                this@MeterOrderPaymentActivity, isMeter = true
                            )
                        )
                        ivPaymentMethod.show()
                    } ?: kotlin.run {
                        ivPaymentMethod.hide()
                    }
                    rvPaymentMethod.hide()
                    btnConfirm.show()
                }
            }
        }
    }

    private fun observeViewModel() {
        observeLiveData(paymentViewModel.currentMeterRide, false) {
            renderReceipt()
        }
        observeLiveData(paymentViewModel.payMeterRideRequest, true) {
            if (it.status == ResourceStatus.SUCCESS) {
                it.data?.let { ride ->
                    if (ride.payment?.qrPay == true) {
                        when {
                            ride.isStreetHailing() -> {
                                startActivity(MeterPayByECommerceMethodActivity.createIntent(this@MeterOrderPaymentActivity))
                            }
                            else -> {
                                startActivity(PaymentWaitActivity.createIntent(this@MeterOrderPaymentActivity, ride))
                            }
                        }
                    } else {
                        // ReceivingActivity is queued first, ahead of the cash or review screen.
                        pendingIntents.add(ReceivingActivity.createIntent(this@MeterOrderPaymentActivity, true))
                        when {
                            ride.isStreetHailing() -> {
                                pendingIntents.add(MeterPayByCashActivity.createIntent(this@MeterOrderPaymentActivity, ride))
                            }
                            else -> {
                                pendingIntents.add(ReviewActivity.createIntent(this@MeterOrderPaymentActivity, ReviewSource.RIDE, ride.id, ride.riderUuid))
                                when {
                                    // When a balance view is wanted, this returns before pushing.
                                    // The queued intents stay in pendingIntents until the balance
                                    // observer pushes them.
                                    ride.shouldDisplayBalanceView() -> {
                                        balanceViewModel.getBalanceForRide(ride.id, ride.region)
                                        return@observeLiveData
                                    }
                                    else -> {}
                                }
                            }
                        }
                        // The list type allows null intents, so these are dropped before pushing.
                        pushActivities(*pendingIntents.filterNotNull().toTypedArray())
                    }
                }
            }
        }
        observeLiveData(balanceViewModel.balanceResponse, false) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    // The queue is copied here; if nothing was queued, the chain starts with
                    // ReceivingActivity.
                    val activities = pendingIntents.filterNotNull().toMutableList()
                    if (activities.isEmpty()) {
                        activities.add(ReceivingActivity.createIntent(this, true))
                    }
                    // The ride comes from the last pay result, because the balance response alone
                    // is not enough to build the balance screen.
                    val relatedRide = paymentViewModel.payMeterRideRequest.value?.data
                    val balance = it.data
                    when {
                        relatedRide != null && balance != null -> {
                            when {
                                // The balance screen is added only when both ride and balance are
                                // present and the balance actually changed. Otherwise just the
                                // queued screens are pushed.
                                balance.isBalanceChanged -> {
                                    activities.add(ShowBalanceEarnedActivity.createIntent(this, balance, relatedRide))
                                }
                                else -> {}
                            }
                            pushActivities(*activities.toTypedArray())
                        }
                        else -> pushActivities(*activities.toTypedArray())
                    }
                }
                ResourceStatus.LOADING -> {
                    // Do nothing
                }
                // A failed balance fetch still releases the queued screens, just without a balance
                // screen. An empty queue opens ReceivingActivity through startActivity instead of
                // pushActivities.
                ResourceStatus.ERROR -> {
                    val activities = pendingIntents.filterNotNull().toMutableList()
                    if (activities.isEmpty()) {
                        startActivity(ReceivingActivity.createIntent(this, true))
                    } else {
                        pushActivities(*activities.toTypedArray())
                    }
                }
            }
        }
    }
}
