/*
 * Builds the ride summary screen from the RideModel and the optional fare extras in the launching
 * intent. onCreate first applies any price override to the ride and hands it to the view model,
 * then sets Compose content. That content embeds the view-binding layout, which bindViews fills
 * and whose finish button later observers receive. Fare rows come from addFareFields and
 * toFareDisplayItem, called with view-model data, and the intent extras are written only by the
 * companion's createIntent.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.bank.display.AdditionalPriceComponent
import app.bank.display.PreferenceStore
import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.binding.PaymentSummaryBinding2
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.model.response.DriverTotalFareDisplayItem
import io.cyvenor.tada.driver.model.response.RideModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Summary of a finished ride: the fare rows, the driver's balance rows and the payment style.
 * Finishing here updates the ride, then moves on to the next ride or the home screen together with
 * the review, or to the payment wait screen for QR-paid rides.
 */
class OrderResultConfirmActivity : OrderResultConfirmBaseActivity() {

    /**
     * Formats the total in bindViews and each fare row in toCombineItem.
     */
    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var tadaPreference: PreferenceStore

    /**
     * A single binding instance, inflated on first use on the main thread. The AndroidView factory
     * and bindViews therefore touch the same views, whichever runs first.
     */
    val binding: PaymentSummaryBinding2 by lazy(LazyThreadSafetyMode.NONE, ViewBindingInflater(this))

    /**
     * Created lazily from the given store, factory and extras providers; the first access is the
     * setRideData call in onCreate.
     */
    val viewModel: OrderResultConfirmViewModel by ViewModelLazy(
        OrderResultConfirmViewModel::class,
        ViewModelStoreGetter(this),
        DefaultViewModelFactoryGetter(this),
        CreationExtrasProvider(null, this),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a ride the activity finishes and nothing else is set up; return finish() returns
        // Unit.
        val ride = intent.getParcelableExtra<RideModel>(EXTRA_RIDE) ?: return finish()
        // The override applies only when the extra was put. The default argument is the ride's own
        // price, so the value is never replaced by 0.
        if (intent.hasExtra(EXTRA_RIDE_PRICE)) {
            ride.ridePrice = intent.getDoubleExtra(EXTRA_RIDE_PRICE, ride.ridePrice)
        }
        // Runs after the price override, so the view model sees the adjusted ride, and before the
        // content and observers that read it.
        viewModel.setRideData(ride)

        // The content lambda is built once per onCreate for this ride.
        val content = ComposeContentLambda(this, ride)
        setContent { content() }

        // Views are bound before the observers start, so their results land on configured views.
        bindViews(ride)
        observeViewModel(ride)
    }

    /**
     * The screen is the payment summary layout, coloured and badged by the ride's payment style.
     */
    @Composable
    fun OrderResultConfirmScreen(payment: PaymentMethods?) {
        // The style depends only on the payment method passed in. The AndroidView factory applies
        // it once, when the view is created, and not on later recompositions.
        val style = viewModel.getConfirmPricePaymentType(payment)
        // The composable shows binding.root, so all the screen's content lives in the view-binding
        // layout.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = {
                binding.paymentInfoLayout.setBackgroundColor(ContextCompat.getColor(this, style.screenColor))
                binding.paymentIcon.setImageResource(style.icon)
                binding.paymentBadge.setText(style.badgeText)
                binding.paymentBadge.setBackgroundResource(style.badgeBackGround)
                val notiRes = style.notiCollectTextRes
                binding.notiNotCollectCashText.visibility = if (notiRes != null) View.VISIBLE else View.GONE
                notiRes?.let(binding.notiNotCollectCashText::setText)
                binding.root
            },
        )
    }

    private fun bindViews(ride: RideModel) {
        // The total is picked in order: the car meter fare for a metered ride that has that extra,
        // then the total fare extra, then the ride's own total. For example, a metered ride with
        // only EXTRA_TOTAL_FARE uses that extra. The 0.0 defaults are never used, since each
        // branch checks hasExtra first.
        val totalFare = if (ride.meteredFareRide && intent.hasExtra(EXTRA_CAR_METER_TOTAL_FARE)) {
            intent.getDoubleExtra(EXTRA_CAR_METER_TOTAL_FARE, 0.0)
        } else if (intent.hasExtra(EXTRA_TOTAL_FARE)) {
            intent.getDoubleExtra(EXTRA_TOTAL_FARE, 0.0)
        } else {
            ride.driverTotalFare.totalFare
        }
        // Formatted with the ride's currency, not the device locale's.
        binding.tvTotalAmount.text = priceFormatter.applyPriceFormat(totalFare, ride.currency)
        // GONE rather than INVISIBLE, so a ride without a voucher leaves no gap.
        binding.voucherBadge.visibility = if (ride.isRideAppliedVoucher) View.VISIBLE else View.GONE

        binding.backButton.setOnClickListener { finish() }
        binding.expandButtonLayout.setOnClickListener { viewModel.switchBalanceLayoutExpandState() }
        // A ride whose payment already went through only loads the balance before moving on.
        binding.finishBtn.setOnClickListener {
            // Both flags are read from the intent at click time and default to false.
            viewModel.onFinishButtonClicked(
                intent.getBooleanExtra(EXTRA_PAYMENT_SUCCESS, false),
                intent.getBooleanExtra(EXTRA_UNPAID, false),
            )
        }
    }

    private fun observeViewModel(ride: RideModel) {
        val currency = ride.currency
        // The finish button is the only view passed to the three LiveData observers below.
        val views = arrayOf<View>(binding.finishBtn)
        val state = Lifecycle.State.STARTED
        // Each job runs in lifecycleScope and gets this activity, the STARTED state and the ride
        // or currency it needs; all are cancelled when the activity is destroyed.
        lifecycleScope.launch { FeeListLifecycleJob(this@OrderResultConfirmActivity, state, this@OrderResultConfirmActivity, ride, currency).execute() }
        lifecycleScope.launch { BalanceListLifecycleCollector(this@OrderResultConfirmActivity, state, this@OrderResultConfirmActivity, currency).run() }
        lifecycleScope.launch { ExpendBalanceLifecycleCollector(this@OrderResultConfirmActivity, state, this@OrderResultConfirmActivity).run() }
        lifecycleScope.launch { FetchBalanceLifecycleJob(this@OrderResultConfirmActivity, state, this@OrderResultConfirmActivity, ride).execute() }

        // The LiveData observers follow this activity's lifecycle, and each also gets the finish
        // button array.
        viewModel.balanceResponse.observe(this, BalanceResultObserver(true, this, views, this, ride))
        viewModel.fetchRideResponse.observe(this, NextRideObserver(true, this, views, this, ride))
        viewModel.payRideRequest.observe(this, PaymentRedirectObserver(true, this, views, this))
    }

    /**
     * Draws the ride fare with its grouped extra fares (harbour crossing, toll) as one tree.
     */
    fun addFareFields(rideFareData: CombinedRideFareData, rideModel: RideModel, currency: Currency) {
        // These extra fares give context to every label, so each row can be phrased against the
        // whole group.
        val grouped = rideFareData.additionalFareList.map { it.driverTotalFareDisplayItem }
        // The main ride fare is built with the same grouped list as its children.
        val item = toCombineItem(rideFareData.rideFareData.driverTotalFareDisplayItem, rideModel, currency, grouped)
        val items = grouped.map { toCombineItem(it, rideModel, currency, grouped) }
        val content = CombineRideFareConfirmContent(item, items)
        // Each call appends a new ComposeView to listFields, so calling it twice shows the tree
        // twice.
        binding.listFields.addView(ComposeView(this).apply { setContent { content() } })
    }

    /**
     * The label is the HTML translation, or empty when there is none, and the amount is formatted
     * in the given currency.
     */
    private fun toCombineItem(
        displayItem: DriverTotalFareDisplayItem,
        rideModel: RideModel,
        currency: Currency,
        grouped: List<DriverTotalFareDisplayItem>,
    ) = CombineRideFareConfirmItem(
        displayItem.getTranslationHtmlString(this, rideModel.regionModel, rideModel.meteredFareRide, grouped).orEmpty(),
        priceFormatter.applyCurrencyFormat(displayItem.fare, currency),
    )

    /**
     * One fee row with the label of its display key, or the server's display name.
     */
    fun toFareDisplayItem(data: OrderResultConfirmViewModel.FeeItemData, rideModel: RideModel): AdditionalPriceComponent {
        // Passes null as the grouped list, so a plain fee row is labelled without any grouping
        // context.
        val item = data.driverTotalFareDisplayItem
        return AdditionalPriceComponent(
            item.fare,
            item.getTranslationString(this, rideModel.regionModel, rideModel.meteredFareRide, null).orEmpty(),
            data.isShowMinus,
        )
    }

    /**
     * Private keys, so only createIntent below writes these extras.
     */
    companion object {
        private const val EXTRA_RIDE = "EXTRA_RIDE"
        private const val EXTRA_TOTAL_FARE = "EXTRA_TOTAL_FARE"
        private const val EXTRA_CAR_METER_TOTAL_FARE = "EXTRA_CAR_METER_TOTAL_FARE"
        private const val EXTRA_RIDE_PRICE = "EXTRA_RIDE_PRICE"
        private const val EXTRA_UNPAID = "EXTRA_UNPAID"
        private const val EXTRA_PAYMENT_SUCCESS = "EXTRA_PAYMENT_SUCCESS"

        /**
         * Fares left null are not put, and the screen then reads them from the ride. A screen
         * opened by the meter's finish button (byFinishButton) looks and acts the same.
         */
        fun createIntent(
            context: Context,
            rideResponse: RideModel,
            totalFare: Double? = null,
            carMeterTotalFare: Double? = null,
            ridePrice: Double? = null,
            unpaid: Boolean = false,
            isPaymentSuccess: Boolean = false,
            byFinishButton: Boolean = false,
        ): Intent = Intent(context, OrderResultConfirmActivity::class.java).apply {
            // The ride is always put, and onCreate finishes without it.
            putExtra(EXTRA_RIDE, rideResponse)
            // A fare is put only when non-null, which lets hasExtra in onCreate and bindViews tell
            // a missing value from a given one.
            totalFare?.let { putExtra(EXTRA_TOTAL_FARE, it) }
            carMeterTotalFare?.let { putExtra(EXTRA_CAR_METER_TOTAL_FARE, it) }
            ridePrice?.let { putExtra(EXTRA_RIDE_PRICE, it) }
            // Both flags are always put, so the click handler reads what the caller passed.
            putExtra(EXTRA_UNPAID, unpaid)
            putExtra(EXTRA_PAYMENT_SUCCESS, isPaymentSuccess)
        }

        /**
         * The street-hail form: an app-meter ride finished on the meter.
         */
        fun createIntent(activity: Context, order: RideModel, isMeterMode: Boolean): Intent =
            createIntent(activity, order, byFinishButton = isMeterMode)
    }
}
