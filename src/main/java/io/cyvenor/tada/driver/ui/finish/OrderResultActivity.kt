/*
 * Runs the end-of-ride fare screen, where the driver reviews fixed fare items, enters a metered
 * total and any extra fees, then submits the ride. onCreate reads the ride from the intent and
 * hands it to the view model. It then builds a classic view layout that is hosted inside a Compose
 * Scaffold. initData adds one child view per fare item to layoutAdditionalFares and registers the
 * editable ones with the view model, which keeps amounts keyed by view id through
 * calculateTotalFareFromUserTyping. Edit callbacks feed that same method, and coroutine collectors
 * started in observeViewModel react to its results while the screen is at least started.
 */
package io.cyvenor.tada.driver.ui.finish

import actionbar.toggleActionBarTheme
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.FareSummaryBinding2
import app.theme.ColorPalette.gray100 as Gray100
import app.theme.ColorPalette.gray200 as Gray200
import app.theme.ColorPalette.gray700 as Gray700
import app.theme.ColorPalette.white as White
import app.bank.display.PreferenceStore
import app.bank.display.showToast
import app.models.Currency
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.shouldDisplayVoucherLabel
import app.ui.show
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AdditionalFareType
import io.cyvenor.tada.driver.model.FareType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.component.AdditionalFareInputView
import io.cyvenor.tada.driver.ui.component.AdditionalFareSummaryView
import io.cyvenor.tada.driver.ui.component.AdditionalFareView
import io.cyvenor.tada.driver.ui.component.AdditionalFareView3
import io.cyvenor.tada.driver.ui.component.CarMeterHailingKeyInEditView
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.messageview.CustomToast
import app.messageview.CustomWarningToast
import app.messageview.MessageViewMetadata
import theme.TadaDriverTheme

class OrderResultActivity : OrderResultActivityBase() {

    /**
     * Holds the ride and the running totals, and receives every amount the fare views report,
     * keyed by their generated view ids.
     */
    internal val viewModel by viewModels<OrderResultActViewModel>()
    /**
     * Inflated once on first use; unsynchronized lazy is enough because it is only touched from
     * the main thread, and the same root is what the AndroidView factory embeds.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { FareSummaryBinding2.inflate(layoutInflater) }
    /**
     * Kept after first use so repeated warnings reuse one toast and only swap its text instead of
     * stacking new ones.
     */
    private var snackbar: CustomWarningToast? = null

    /**
     * Read lazily from the intent; when the extra is absent the limit falls back to
     * Double.MAX_VALUE, and it is passed on as the input cap of the car meter field.
     */
    private val limitedPriceInput by lazy { intent.getDoubleExtra("EXTRA_LIMITED_PRICE_INPUT", Double.MAX_VALUE) }

    /**
     * Set only for metered rides and null otherwise; the toll fee scroll and the finish button
     * checks both read it.
     */
    internal var carMeterView: CarMeterHailingKeyInEditView? = null
    /**
     * Set only when a non-metered ride has a toll fee item; if several toll items exist, the last
     * one created is kept.
     */
    private var fixedFareView: AdditionalFareView? = null

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * The Scaffold pads for the status bar, and its content padding is applied to the embedded
     * view root so the layout sits below any Scaffold chrome.
     */
    @Composable
    internal fun OrderResultScreen() = Scaffold(
        modifier = Modifier
                .background(Gray100)
                .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        // The factory returns the already inflated binding root, so every view added to the
        // binding in initData shows up inside this Compose tree.
        AndroidView(
            factory = { binding.root },
            modifier = Modifier
                    .background(White)
                    .fillMaxSize()
                    .padding(it)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before the ride is checked, so the binding root is attached even when the
        // activity finishes right away.
        setContent {
            TadaDriverTheme {
                OrderResultScreen()
            }
        }

        // The key matches the one written by createIntent; without a ride there is nothing to
        // show, so a long toast is shown and no further setup runs.
        val ride = intent.getParcelableExtra<RideModel>("EXTRA_RIDE")
        if (ride == null) {
            showToast(R.string.vehicle_id_not_found, Toast.LENGTH_LONG)
            finish()
            return
        }
        // Must come before initData, which reads viewModel.ride on its first line.
        viewModel.setRideData(ride)

        showActionBar()
        toggleActionBarTheme()

        // Order matters: initData creates the views and registers their ids with the view model
        // before the listener and collectors start reacting to results.
        initData()
        setListener()
        observeViewModel()
    }

    private fun initData() {
        val ride = viewModel.ride
        val regionModel = ride.regionModel
        // A ride without a currency is formatted as SGD.
        val currency = ride.currency ?: Currency.SGD

        binding.layoutPaymentType.paymentType = ride.payment

        // Splits the ride into the first ride fare item, the optional additional fare items the
        // driver can edit, and the read-only driver total items used below.
        val orderResultFixedFareItem = ride.toOrderResultFareItem()
        orderResultFixedFareItem.driverTotalFareItems?.let { viewModel.setCarMeterInitialDisplayFare(it) }

        // Hong Kong rides that are not metered render the first fare item with Compose; every
        // other case uses a summary row whose label falls back to an empty string when no
        // translation is found.
        orderResultFixedFareItem.firstRideFareItem?.also {
            val additionalFareSummaryView = if (
                regionModel == RegionConfiguration.HONGKONG &&
                !ride.meteredFareRide
            ) {
                ComposeView(this).apply {
                    setContent {
                        ThemedContentComposable(currency, it, orderResultFixedFareItem)
                    }
                }
            } else {
                AdditionalFareSummaryView(context).apply {
                    setViews(
                        priceFormatter,
                        currency,
                        it.fare,
                        it.getTranslationString(
                            context,
                            regionModel,
                            ride.meteredFareRide,
                            ride.driverTotalFare.fareItems
                        ).orEmpty()
                    )
                }
            }
            binding.layoutAdditionalFares.addView(additionalFareSummaryView)
        }

        // Only metered rides get the editable car meter view; its label resource depends on the
        // region, with a generic car meter label for any other region.
        carMeterView = if (ride.meteredFareRide) {

            val title = when (regionModel) {
                RegionConfiguration.SINGAPORE -> R.string.meter_driver_total_fare
                RegionConfiguration.THAILAND -> R.string.total_fare
                RegionConfiguration.HONGKONG -> R.string.fare_total_property
                else -> R.string.car_meter_total_fare
            }

            CarMeterHailingKeyInEditView(
                context = context,
                priceFormatter = priceFormatter,
                currency = currency,
                region = ride.regionModel,
            ).apply {
                // A fresh view id lets the view model tell this view's amounts apart from the
                // other fare inputs.
                id = View.generateViewId()

                setCarMeterFareView(
                    label = getString(title),
                    limitedPriceInput = limitedPriceInput,
                    onChangeCarMeterFare = this@OrderResultActivity::onChangeCarMeterRideFareEditView
                )

                // The TotalFare component is paired with the id of the inner fare field, not the
                // container, because that is the id the field reports when it changes.
                viewModel.setAvailableAdditionalFeeViewPair(
                    FareComponent.TotalFare,
                    rideOrTotalFareView.id
                )
                binding.layoutAdditionalFares.addView(this)

                // Seeds the total fare entry with zero so the calculation has a value for this
                // field before the driver types anything.
                viewModel.calculateTotalFareFromUserTyping(0.00, rideOrTotalFareView.id)

            }
        } else {
            null
        }

        // Each available item gets exactly one view: toll fees are handled first, gantry fees get
        // an input only on metered rides, selectable items get a choice view, and the rest get a
        // plain input.
        orderResultFixedFareItem.availableAdditionalFareItems?.forEach {

            if (it.additionalFareType == AdditionalFareType.TOLL_FEE) {

                val title = it.displayFareItem.getTranslationString(
                    context = context,
                    region = regionModel,
                    meteredFareRide = ride.meteredFareRide
                )

                // The toll hint depends on the region; Hong Kong builds a styled label from the
                // ride's fare type, while other regions use a plain string.
                val pattern = when (regionModel) {
                    RegionConfiguration.SINGAPORE -> {
                        SpannableString(getString(R.string.toll_fee_suggestion))
                    }
                    RegionConfiguration.HONGKONG -> {
                        buildFareTypeLabel(ride.fareType)
                    }
                    else -> {
                        SpannableString(getString(R.string.toll_fee_only))
                    }
                }

                // On metered rides the toll fee field lives inside the car meter view instead of
                // its own view, so it is registered under that view's toll fee id.
                if (ride.meteredFareRide) {
                    carMeterView?.also { view ->
                        viewModel.setAvailableAdditionalFeeViewPair(
                            FareComponent.TollFee,
                            view.tollFeeViewId
                        )
                        view.setTollFeeView(
                            label = title,
                            additionalFare = it,
                            tollFeeAlertText = pattern,
                            onChangeTollFeeFare = this@OrderResultActivity::onChangeAvailableAdditionalFareEditView
                        )
                        // Lets the view trigger a scroll so the toll fee checkbox becomes visible
                        // when it appears.
                        view.checkboxDisplayed = this@OrderResultActivity::scrollToTollFeeEditCheckbox
                        viewModel.addAvailableAdditionalFareView(view)

                        // Seeds the toll entry with the item's preset price, or zero when it has
                        // none, so the total includes it from the start.
                        viewModel.calculateTotalFareFromUserTyping(it.price ?: 0.0, view.tollFeeViewId)
                    }

                } else {
                    // Non-metered toll fees get a separate view; unlike the metered branch, no
                    // initial calculateTotalFareFromUserTyping call is made for it here.
                    fixedFareView = AdditionalFareView(context, priceFormatter, this@OrderResultActivity::onChangeAvailableAdditionalFareEditView).apply {
                        id = View.generateViewId()
                        setViews(
                            tollFeeLabel = title,
                            additionalFare = it,
                            currency = currency,
                            region = ride.regionModel,
                            tollFeeAlertText = pattern
                        )
                        checkboxDisplayed = this@OrderResultActivity::scrollToTollFeeEditCheckbox
                        binding.layoutAdditionalFares.addView(this)
                        viewModel.addAvailableAdditionalFareView(this)
                    }
                }

            } else if (it.additionalFareType == AdditionalFareType.GANTRY_FEE && ride.meteredFareRide) {
                // Gantry fees on metered rides are prefilled with the item's default price and
                // seeded into the total with its price, or zero when absent.
                AdditionalFareInputView(context, this@OrderResultActivity::onChangeAvailableAdditionalFareEditView).apply {
                    id = View.generateViewId()
                    setViews(
                        priceFormatter = priceFormatter,
                        additionalFare = it,
                        region = regionModel,
                        currency = currency,
                        meteredFareRide = ride.meteredFareRide,
                        showAddFeeToFare = false,
                        fixedValue = it.defaultPrice,
                        )
                    binding.layoutAdditionalFares.addView(this)
                    viewModel.setAvailableAdditionalFeeViewPair(FareComponent.GantryFee, id)
                    viewModel.addAvailableAdditionalFareView(this)
                    viewModel.calculateTotalFareFromUserTyping(it.price ?: 0.0, id)
                }
            } else if (it.selectable) {
                AdditionalFareView3(
                    context,
                    this@OrderResultActivity::onChangeAvailableAdditionalFareEditView
                ).apply {
                    id = View.generateViewId()

                    // The booking fee is recognized from the raw type value, not from
                    // additionalFareType.
                    val isBookingFee = AdditionalFareType.fromValue(it.type) == AdditionalFareType.BOOKING_FEE

                    // For a booking fee the view receives an action that selects its first option,
                    // index 0; other selectable items get no action.
                    val action = if (isBookingFee) {
                        {
                            this.selectItem(0)
                        }
                    } else {
                        null
                    }

                    // Only booking fees are paired with a FareComponent; other selectable items
                    // are tracked only through addAvailableAdditionalFareView.
                    if (isBookingFee) {
                        viewModel.setAvailableAdditionalFeeViewPair(FareComponent.BookingFee, id)
                    }
                    setViews(priceFormatter, it, currency, false, regionModel, ride.meteredFareRide, action)
                    binding.layoutAdditionalFares.addView(this)

                    viewModel.addAvailableAdditionalFareView(this)
                }
            } else {
                // The fallback input is registered with the view model, but it is not paired with
                // a FareComponent and not seeded into the total here.
                AdditionalFareInputView(context, this@OrderResultActivity::onChangeAvailableAdditionalFareEditView).apply {
                    id = View.generateViewId()
                    setViews(
                        priceFormatter = priceFormatter,
                        additionalFare = it,
                        region = regionModel,
                        currency = currency,
                        meteredFareRide = ride.meteredFareRide,
                        fixedValue = it.defaultPrice,
                        showAddFeeToFare = false
                    )
                    binding.layoutAdditionalFares.addView(this)
                    viewModel.addAvailableAdditionalFareView(this)
                }
            }
        }

        // Driver total items become read-only summary rows, flagged as vouchers when their display
        // key reports a voucher.
        orderResultFixedFareItem.driverTotalFareItems?.forEach {
            val additionalFareSummaryView = AdditionalFareSummaryView(context).apply {
                setViews(
                    priceFormatter,
                    currency,
                    it.fare,
                    it.getTranslationString(
                        context = context,
                        region = regionModel,
                        meteredFareRide = ride.meteredFareRide,
                        additionalFareItems = ride.driverTotalFare.fareItems
                    ).orEmpty(),
                    it.displayKey?.isVoucher() == true
                )
            }
            binding.layoutAdditionalFares.addView(additionalFareSummaryView)
        }

        // The discount icon appears only when payment details are shown, the voucher label
        // preference allows it, and the ride has a voucher applied.
        binding.discountIcon.isVisible =
            viewModel.shouldShowViewPayment &&
                    preference.shouldDisplayVoucherLabel() &&
                    ride.isRideAppliedVoucher

        // When no fare view was added at all, a no-additional-fares message takes the place of the
        // empty container.
        if (binding.layoutAdditionalFares.childCount == 0) {
            binding.textNoAdditional.show()
            binding.layoutAdditionalFares.hide()
        } else {
            binding.textNoAdditional.hide()
            binding.layoutAdditionalFares.show()
        }

        // The initial total is shown unless the first toll fee item carries a price; for example,
        // a toll item with price 5.0 skips this call, while no toll item or a null price triggers
        // it.
        if (!(orderResultFixedFareItem.availableAdditionalFareItems?.firstOrNull { it.additionalFareType == AdditionalFareType.TOLL_FEE }
                ?.let { it.price != null } == true)) {
            viewModel.showInitDisplayTotalFare()
        }
    }

    /**
     * Builds the hint shown with the toll fee input for the given fare type,
     * with the leading part of the text emphasized.
     */
    private fun buildFareTypeLabel(fareType: FareType?): CharSequence {
        // Only the fixed fare and car metered fare types get a hint; every other type, including
        // null, yields an empty text.
        return when (fareType) {
            FareType.FIXED_FARE -> {
                val first = getString(2131886781)
                val second = getString(2131886782)
                val third = getString(2131886779)
                SpannableStringBuilder(getString(2131886780, first, second, third)).apply {
                    // The first part is colored and bolded; the second bold span starts one
                    // character after the first part, so it relies on the formatted string
                    // beginning with the first part, one separator character, and then the second
                    // part.
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, 2131100106)),
                        0,
                        first.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(StyleSpan(Typeface.BOLD), 0, first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        first.length + 1,
                        first.length + 1 + second.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            FareType.CAR_METERED_FARE -> {
                val first = getString(2131887569)
                val second = getString(2131887570)
                SpannableStringBuilder(getString(2131887568, first, second)).apply {
                    // For metered fares only the leading part is bolded.
                    setSpan(StyleSpan(Typeface.BOLD), 0, first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            else -> SpannableString("")
        }
    }

    /**
     * Shared callback for the fee views; a change reported without a view id is ignored, because
     * the view model keys amounts by id.
     */
    internal fun onChangeAvailableAdditionalFareEditView(fare: Double, calculatePositive: Boolean, viewId: Int?) {
        viewModel.calculateTotalFareFromUserTyping(fare, viewId ?: return)
    }

    /**
     * The car meter price is always updated, while the total calculation is skipped when no view
     * id comes with the change.
     */
    internal fun onChangeCarMeterRideFareEditView(fare: Double, calculatePositive: Boolean, viewId: Int?) {
        viewModel.updateCarMeterPriceDataFromUserTyping(fare)
        viewModel.calculateTotalFareFromUserTyping(fare, viewId ?: return)
    }

    /**
     * Scrolls the nested scroll view so the bottom of the toll fee layout is in view, choosing the
     * car meter view or the fixed fare view from the ride's metered flag.
     */
    internal fun scrollToTollFeeEditCheckbox() {
        if (viewModel.ride.meteredFareRide) {
            carMeterView?.also {
                binding.nestedScrollView.smoothScrollTo(0, it.tollFeeLayout.bottom)
            }
        } else {
            fixedFareView?.also {
                binding.nestedScrollView.smoothScrollTo(0, it.getTollFeeLayout().bottom)
            }
        }

    }

    @SuppressLint("CheckResult")
    private fun setListener() = with(binding) {
        finishBtn.setOnSafeClickListener {
            val ride = viewModel.ride

            // The keyboard is hidden before validation, so any inline error or warning is not
            // covered.
            hideSoftKeyboard()

            if (ride.meteredFareRide) {
                // On metered rides an empty fare field shows an inline error, and a total of zero
                // or less shows a warning; either case stops the submit.
                if (carMeterView?.carMeterIsEmpty == true) {
                    carMeterView?.showCarMeterErrorText(
                        message = getString(R.string.please_enter_the_total_fare)
                    )
                    return@setOnSafeClickListener
                }
                if (viewModel.carMeterTotalFare <= 0) {
                    showSnackbar(getString(R.string.meter_turned_off))
                    return@setOnSafeClickListener
                }
            }

            // Only the request is started here; the result reaches the screen through the ride
            // update collector.
            viewModel.updateRide()
        }
    }

    /**
     * @param stringRes String resource id of the toast message.
     */
    internal fun showMessage(@StringRes stringRes: Int) {
        // CustomToast.make can return null, in which case nothing is shown.
        CustomToast.make(
            lifecycleScope = lifecycleScope,
            activity = this,
            text = getString(stringRes),
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            contentsMetadata = MessageViewMetadata(textAlign = MessageViewMetadata.TextAlign.Left)
        )?.show()
    }

    internal fun showSnackbar(message: String) {
        // The first call creates the warning toast, and later calls only replace its text before
        // showing it again.
        if (snackbar == null) {
            snackbar = CustomWarningToast.make(
                lifecycleScope = lifecycleScope,
                activity = this,
                text = message,
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            )
        } else {
            snackbar?.setText(message)
        }

        snackbar?.show()
    }

    private fun observeViewModel() {
        // The loading counter from the view model drives the progress indicator for as long as
        // this activity is alive.
        viewModel.loadingCounter.observe(this) { showProgress(it) }

        // All collectors share the STARTED state, so they pause in the background and resume when
        // the screen is visible again.
        val state = Lifecycle.State.STARTED

        // Each collector runs in its own coroutine, because each observe call suspends for as long
        // as the activity lives and would otherwise block the collectors after it.
        lifecycleScope.launch { RideUpdateLifecycleCollector(this@OrderResultActivity, state, this@OrderResultActivity).observe() }
        lifecycleScope.launch { ToastMessageLifecycleCollector(this@OrderResultActivity, state, this@OrderResultActivity).observe() }
        lifecycleScope.launch { CalculatedFareLifecycleCollector(this@OrderResultActivity, state, this@OrderResultActivity).observe() }
        lifecycleScope.launch { MinimumFareStateLifecycleCollector(this@OrderResultActivity, state, this@OrderResultActivity).observe() }
        lifecycleScope.launch { collectOnLifecycle(this@OrderResultActivity, state) }
    }

    /**
     * Exposes a ride's optional additional fare to whoever implements it.
     */
    interface RideAdditionalFareSource {
        val rideAdditionalFare: AdditionalFare?
    }

    companion object {
        fun createIntent(context: Context, limitedPriceInput: Double? = null, rideModel: RideModel): Intent {
            // Rides that skip additional fare input go straight to the confirm screen with their
            // ride price, and this activity is never opened.
            return if (rideModel.skipAdditionalFareInput) {
                OrderResultConfirmActivity.createIntent(
                    context,
                    rideModel,
                    ridePrice = rideModel.ridePrice
                )
            } else {
                // These extra keys must match the ones read in onCreate and by limitedPriceInput.
                Intent(context, OrderResultActivity::class.java).apply {
                    putExtra("EXTRA_RIDE", rideModel)
                    putExtra("EXTRA_LIMITED_PRICE_INPUT", limitedPriceInput)
                }
            }
        }
    }
}
