/*
 * Shows one incoming ride request as a card and passes the driver's accept or skip choice to the
 * hosting activity. The first card comes from the fragment arguments. Later cards come from two
 * activity-scoped view models whose flows are collected while the view is started. Every card goes
 * through showRidePing, which records it as the current ride, sets the skip label and fills the
 * views in bindRidePing. Accept and skip read the recorded ride and forward its id to the
 * RideDecisionListener taken in onAttach. A "see more" button scrolls to the bottom and is hidden
 * once the content cannot scroll further, driven by a scroll listener and by Rx global-layout
 * events.
 */
package io.cyvenor.tada.driver.ui.receivingdialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import android.widget.TextView
import app.models.AppLocale
import theme.FontResolver
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.PreferenceStore
import app.compose.util.PriceFormatter
import app.messageview.AdditionalIconLabelView
import app.messageview.BookingMode
import app.messageview.RideSelection
import app.models.CarBrand
import app.models.Currency
import app.telemetry.DriverEventLogger
import app.ui.brandType
import app.ui.canScroll
import app.ui.dp2px
import app.ui.getOrderCardOptionText
import app.ui.getRideDistanceStringWithDistanceLabel
import app.ui.hide
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toArrayList
import app.ui.toDistance
import app.ui.viewBinding
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import app.ui.binding.RideRequestCardBinding
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideOptionType
import io.cyvenor.tada.driver.model.response.RidePingModel
import io.cyvenor.tada.driver.model.response.SurgeType
import io.cyvenor.tada.driver.model.type.RideOrderCard
import io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogViewModel
import io.cyvenor.tada.driver.ui.b2bridedialog.ContentVisibilityListener
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.receiving.RouteStopListAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderCardFragment : OrderCardHiltFragment(R.layout.fragment_order_card), ContentVisibilityListener {
  private val binding by viewBinding(RideRequestCardBinding::bind)
  /**
   * Fragment-scoped state that supplies the region flags, the metric setting for the stop list and
   * the zero-commission check.
   */
  private val rideViewModel by viewModels<ReceivingDialogRegionState>()

  /**
   * Both activity-scoped view models emit cards into the same showRidePing path, so whichever
   * emits last decides what the card shows.
   */
  private val jobCardViewModel by activityViewModels<ReceivingDialogViewModel>()
  private val orderCardViewModel by activityViewModels<B2bRideDialogViewModel>()
  
  /**
   * Lazy, so the region's flag is read once on first use and later region changes do not affect
   * this fragment instance.
   */
  private val showSimpleOrderInfo by lazy {
    isShowSimpleOrderInfo()
  }

  private val disposables = CompositeDisposable()

  private var eventListener: RideDecisionListener? = null
  /**
   * The card currently on screen. Asynchronous location callbacks compare their ride against it to
   * drop results for a card that has since been replaced.
   */
  private var ridePing: RidePingModel? = null

  // Listener added in onStart, kept so that onStop removes the same instance
  private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

  @Inject
  lateinit var eventLogger: DriverEventLogger

  @Inject
  lateinit var priceFormatter: PriceFormatter

  @Inject
  lateinit var tadaPreference: PreferenceStore

  /**
   * The current ride is stored before binding, so location callbacks started inside bindRidePing
   * compare against the new ride and not the previous one.
   */
  private fun showRidePing(ridePing: RidePingModel, ridePingIdList: List<String>) {
    this.ridePing = ridePing
    updateSkipButtonText(ridePingIdList)
    bindRidePing(ridePing)
  }

  private fun isShowSimpleOrderInfo(): Boolean {
    // Treated as false when the region is not known.
    return rideViewModel.region?.showSimpleOrderInfo ?: false
  }

  private fun isSimpleOrderInfo() = showSimpleOrderInfo

  private fun bindRidePing(ridePing: RidePingModel) {
    binding.container.show()

    // Falls back to SGD when the ping has no currency. The result drives both the currency label
    // and the price formatting.
    val currency = ridePing.currency ?: Currency.SGD
    binding.iconPayment.isVisible = !isSimpleOrderInfo()
    binding.layoutPriceAndDistance.isVisible = !isSimpleOrderInfo()

    binding.iconPayment.paymentType = ridePing.payment

    binding.carTypeBadgeIcon.show()
    binding.carTypeBadgeIcon.carTypeBadgeUiModel =
      RideSelection(
        from = BookingMode.OrderCard,
        productType = ridePing.productType,
        carType = ridePing.carType,
        region = ridePing.region,
        options = ridePing.options,
        isFamilyRide = ridePing.familyProductRide,
        isWheelchairRide = ridePing.wheelchairSpaceProduct
      )

    // Show avoid toll label
    binding.avoidTollLabel.isVisible = ridePing.avoidToll == true

    binding.seeMoreInfoButton.show()
    // The value passed to the string is the number of target points plus one, so a ping with two
    // target points passes "3".
    val maxTargetPointNum = ridePing.targetPointList?.size
    if (!ridePing.targetPointList.isNullOrEmpty() && maxTargetPointNum != null) {
      binding.multiStopTripText.show()
      binding.multiStopTripText.text = getString(R.string.multi_stop_trip, (maxTargetPointNum + 1).toString())
    } else {
      binding.multiStopTripText.hide()
    }

    // A fresh adapter is built for each card and given the whole ping to derive its stop list.
    binding.detailLocationLayout.adapter = RouteStopListAdapter(baseActivity, rideViewModel.isMetricSystem).also {
      it.submitLocationList(ridePing)
    }
    // The pet background appears when any option is a pet carrier or leashed pet. When there are
    // no options it stays hidden.
    binding.petBackgroundView.isVisible = ridePing.options?.any {
      it.type == RideOptionType.PET_CARRIER || it.type == RideOptionType.PET_LEASHED
    } ?: false

    updateSurgeIndicator(ridePing.surgeType)

    // The Singapore region uses the passenger-fare label, and any other or unrecognised region
    // code uses the cash-fare label.
    binding.labelFare.text = when (RegionConfiguration.fromCode(ridePing.region)) {
      RegionConfiguration.SINGAPORE -> getString(R.string.passenger_fare)
      else -> getString(R.string.cash_fare)
    }
    // A metered fare shows a fixed text and hides the currency. Otherwise the currency code is
    // shown and the price is formatted with that currency.
    if (ridePing.meteredFare) {
      binding.fareAmount.text = getString(R.string.txt_metered_fare)
      binding.fareCurrency.hide()
    } else {
      binding.fareCurrency.show()
      binding.fareCurrency.text = currency.code
      binding.fareAmount.text = priceFormatter.applyCurrencyFormat(ridePing.orderPriceByRegion, currency)
    }

    // Update distance info
    val carBrand = brandType
    val isMetricSystem = tadaPreference.isMetricSystem
    // The trip distance group is hidden when the estimated distance is zero or negative.
    binding.tripDistanceViewGroup.isVisible = ridePing.estimatedDistanceMeter > 0
    binding.distanceAmount.text = ridePing.getRideDistanceStringWithDistanceLabel(isMetricSystem)
    // "mi" is used only for the Coop brand without metric units. The Tada brand keeps the km
    // string even when metric is off.
    binding.labelKm.text = if (carBrand == CarBrand.Coop && !isMetricSystem) "mi" else getString(R.string.txt_km)

    when (carBrand) {
      CarBrand.Tada -> {
        setCompassBearingVisible(false)

        // For the Tada brand, a positive server-supplied ping distance is preferred. Otherwise the
        // distance is computed from the device location to the pickup, and with no pickup the
        // label is hidden.
        if (ridePing.pingDistanceMeter > 0) {
          updateDistanceLabel(ridePing.pingDistanceMeter)
        } else if (ridePing.pickUp != null) {
          // The callbacks can arrive after another card was shown or the view was destroyed.
          // Failure hides the label only while this ride is still current, and success rechecks
          // the same conditions.
          baseActivity.getCurrentLocation(
            activity = baseActivity,
            onFailure = { if (this@OrderCardFragment.ridePing == ridePing) hideFarFromLabel(binding) },
            onSuccess = { lat: Double, lng: Double, accuracy: Float, verticalAccuracyMeters: Float, timestamp: Long ->
              updateDistanceFromPickup(ridePing, lat, lng, accuracy, verticalAccuracyMeters, timestamp)
            }
          )
        } else {
          binding.iconFarFrom.hide()
        }
      }
      CarBrand.Coop -> {
        binding.iconFarFrom.hide(false)

        // For the Coop brand, the far-from label is hidden and the compass bearing row is shown
        // only when the ping carries a bearing.
        val isTripCompassBearingExists = ridePing.tripCompassBearing != null
        setCompassBearingVisible(isTripCompassBearingExists)
        if (isTripCompassBearingExists) {
          setTripCompassBearing(ridePing.tripCompassBearing ?: "")
        }
      }
    }

    // Show ride options and notes
    val jobDetailInfoList = ArrayList<String>()
    // The detail rows are options marked for display with a price above zero, followed by the
    // rider note when it is not blank. For example, one priced option and the note "Gate B" give
    // two rows.
    ridePing.options?.let {
      val optionsText = it.filter { rideOption -> rideOption.shouldDisplayOnJobCard && rideOption.price > 0 }
        .map { option -> option.getOrderCardOptionText(baseActivity) }
      jobDetailInfoList.addAll(optionsText)
    }

    ridePing.riderNote?.let {
      if (it.isNotBlank()) {
        jobDetailInfoList.add(it)
      }
    }

    if (jobDetailInfoList.isNotEmpty()) {
      binding.layoutRideOption.show()
      // The same fragment binds successive cards, so rows from the previous card are removed
      // before new ones are added.
      binding.rideOptionLayout.removeAllViews()
      for (jobDetailInfo in jobDetailInfoList) {
        binding.rideOptionLayout.addView(
          AdditionalIconLabelView(baseActivity, jobDetailInfo),
          LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
          ).apply {
            // Each row gets a 4 dp top margin, converted to pixels.
            setMargins(0, 4.dp2px(baseActivity), 0, 0)
          }
        )
      }
    } else {
      binding.layoutRideOption.hide()
    }

    // Prompts a new layout pass, whose global-layout event re-runs the see-more check in
    // hideSeeMoreIfNotScrollable against the new content height.
    binding.layoutScroll.requestLayout()
    binding.layoutScrollContent.requestLayout()
  }

  private fun hideFarFromLabel(binding: RideRequestCardBinding) {
    // Returns without touching views once the fragment's view is gone.
    if (view == null) return
    binding.iconFarFrom.hide()
  }

  private fun updateDistanceFromPickup(
    ridePing: RidePingModel,
    latitude: Double,
    longitude: Double,
    accuracy: Float,
    verticalAccuracyMeters: Float,
    timestamp: Long
  ) {
    val targetLocation = LatLng(latitude, longitude)
    // Computes the great-circle distance in meters from the device to the pickup. The caller
    // starts this path only after checking that pickUp is not null.
    SphericalUtil.computeDistanceBetween(
      LatLng(targetLocation.latitude, targetLocation.longitude),
      LatLng(ridePing.pickUp!!.latitude, ridePing.pickUp!!.longitude)
    ).also { distance: Double ->
      if (view == null || this.ridePing != ridePing) return
      updateDistanceLabel(distance)
    }
  }

  /**
   * Fewer than two ids (zero or one) give the brand's single-card label, and two or more give
   * "skip all".
   */
  private fun updateSkipButtonText(ridePingIdList: List<String>) {
    val stringResId = if (ridePingIdList.size < 2) {
      when (brandType) {
        CarBrand.Tada -> R.string.text_pass
        CarBrand.Coop -> R.string.skip
      }
    } else {
      R.string.order_card_button_skip_all
    }
    binding.buttonSkip.text = getString(stringResId)
  }

  private fun updateSurgeIndicator(surgeType: SurgeType) {
    // The None level tints with white and shows no icon. Every other level has its own tint and
    // icon.
    val (colorResId, drawableResId) = when (surgeType) {
      SurgeType.None -> R.color.white to null
      SurgeType.Low -> R.color.surge_level_low to R.drawable.ic_surge_level_low
      SurgeType.Middle -> R.color.surge_level_middle to R.drawable.ic_surge_level_middle
      SurgeType.High -> R.color.surge_level_high to R.drawable.ic_surge_level_high
    }

    binding.layoutPriceAndDistance.backgroundTintList =
      ContextCompat.getColorStateList(binding.layoutPriceAndDistance.context, colorResId)

    with(binding.iconSurge) {
      // The surge icon is visible exactly when a drawable was chosen, which is every level except
      // None.
      val resId = if (drawableResId == null) View.GONE else View.VISIBLE
      isVisible = resId == View.VISIBLE
      drawableResId?.let {
        if (isVisible) {
          setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
        }
      }
    }
  }

  private fun setTripCompassBearing(tripCompassBearing: String) {
    binding.tvTripCompassBearing.text = tripCompassBearing
  }

  @SuppressLint("SetTextI18n")
  private fun updateDistanceLabel(distance: Double) {
    // Converts meters to kilometers. For example, 850 m gives 0.85, so the label uses grey_100
    // with the rounded badge. 1000 m gives 1.0, so it uses grey_909090 with bg_labels.
    val distanceInKilometer = distance / 1000f
    val (colorResId, drawableResId) = when {
      distanceInKilometer < 1.0 -> R.color.grey_100 to R.drawable.bg_grey_rounded_corner_badge
      else -> R.color.grey_909090 to R.drawable.bg_labels
    }

    with(binding.iconFarFrom) {
      show()
      setTextColor(ContextCompat.getColor(context, colorResId))
      background = ContextCompat.getDrawable(context, drawableResId)
      text = distanceInKilometer.toDistance(tadaPreference.isMetricSystem)
    }
  }

  private fun setCompassBearingVisible(visible: Boolean) {
    binding.tvTripCompassBearing.isVisible = visible
  }

  private fun createScrollListener(): ViewTreeObserver.OnScrollChangedListener {
    return ViewTreeObserver.OnScrollChangedListener {
      hideSeeMoreAtBottom()
    }
  }

  private fun hideSeeMoreAtBottom() {
    // Scroll events can still fire while the fragment is hidden, so those are ignored.
    // canScrollVertically(1) being false means the bottom has been reached.
    if (!isVisible) return
    if (!binding.layoutScroll.canScrollVertically(1)) {
      binding.seeMoreInfoButton.hide()
    }
  }

  /**
   * Throws when the fragment has no activity or the host is not a BaseActivity.
   */
  private val baseActivity: BaseActivity
    get() = activity as BaseActivity

  private fun acceptRide() {
    // Does nothing until a card has been shown. The click is logged before the listener is told.
    val ridePing = ridePing ?: return
    eventLogger.logNormalAcceptClicked(ridePing)
    eventListener?.onAccepted(ridePing.id)
  }

  private fun skipRide() {
    ridePing?.let {
      eventListener?.onSkipped(it.id)
    }
  }

  private fun hideSeeMoreIfNotScrollable(isVisible: Unit) {
    // Runs on every global layout of the scroll content, and hides the button when the content
    // cannot scroll.
    if (!binding.layoutScroll.canScroll()) {
      binding.seeMoreInfoButton.hide()
    }
  }

  private fun scrollToBottomOnClick(it: View) {
    binding.layoutScroll.fullScroll(View.FOCUS_DOWN)
  }

  private fun observeViewModel() {
    // Each collector runs only while the view is at least STARTED and restarts when it returns
    // there. collectLatest cancels handling of a card when a newer one arrives, and values that
    // are not ride cards are ignored.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        jobCardViewModel.nextJobCard.collectLatest {
          when (it) {
            is RideOrderCard -> showRidePing(it.ridePing, it.idList)
            else -> {
              // Do nothing
            }
          }
        }
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        orderCardViewModel.nextJobCard.collectLatest {
          when (it) {
            is RideOrderCard -> showRidePing(it.ridePing, it.idList)
            else -> {
              // Do nothing
            }
          }
        }
      }
    }
  }

  @SuppressLint("CheckResult")
  private fun setupListeners() {
    binding.buttonAccept.setOnSafeClickListener(::onAcceptClicked)
    binding.buttonSkip.setOnSafeClickListener(::onSkipClicked)

    // One subscription is added per view creation. onDestroyView clears it while keeping the
    // container usable for the next view.
    RxView.globalLayouts(binding.layoutScrollContent)
      .map(AnyToUnit)
      .subscribe(::hideSeeMoreIfNotScrollable)
      .addTo(disposables)

    binding.seeMoreInfoButton.setOnSafeClickListener(::scrollToBottomOnClick)
  }

  private fun onAcceptClicked(it: View) {
    acceptRide()
  }

  private fun onSkipClicked(it: View) {
    skipRide()
  }

  /**
   * Gives each view the text appearance of the application's current locale.
   */
  private fun applyFontStyle(vararg textViews: TextView) {
    // The locale comes from the application's language tags. The appearance is applied before the
    // yellow colour in onActivityCreated, so the text appearance cannot override that colour.
    val locale = AppLocale.fromLocale(AppCompatDelegate.getApplicationLocales().toLanguageTags())
    textViews.forEach { TextViewCompat.setTextAppearance(it, FontResolver.getFontStyleRes(locale)) }
  }

  fun initViews() {
    // Called from onViewCreated, before any card is bound.
    binding.labelZeroCommission.isVisible = rideViewModel.shouldDisplayZeroCommission()
  }

  /**
   * Runs after onViewCreated and before the view reaches STARTED, so the argument card is shown
   * first and later view-model emissions replace it. Nothing is bound here unless both arguments
   * are present.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    arguments?.getParcelable<RidePingModel>(EXTRA_CURRENT_RIDE_PING)?.let { currentRidePing ->
      arguments?.getStringArrayList(EXTRA_RIDE_PING_ID_LIST)?.let { ridePingIdList ->
        showRidePing(currentRidePing, ridePingIdList.toList())
        applyFontStyle(
          binding.labelZeroCommission,
          binding.buttonSkip,
          binding.buttonAccept
        )

        context?.let {
          binding.labelZeroCommission.setTextColor(ContextCompat.getColor(it, R.color.yellow))
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // When the host does not implement the listener, the problem is only logged, and the accept
    // and skip buttons then have no effect.
    if (context is RideDecisionListener) {
      eventListener = context
    } else {
      Exception("$context must implement OnOrderCardListener").logException()
    }
  }

  override fun onDetach() {
    eventListener = null
    // Rx subscriptions made in setupListeners are cleared when the view is destroyed and disposed here.
    disposables.dispose()
    super.onDetach()
  }

  override fun onStart() {
    super.onStart()

    val listener = createScrollListener()
    scrollChangedListener = listener
    // The view exists between onStart and onStop, so adding the listener here and removing it in
    // onStop pairs on the same tree observer.
    binding.layoutScroll.viewTreeObserver?.addOnScrollChangedListener(listener)
  }

  override fun onStop() {
    super.onStop()

    scrollChangedListener?.let {
      binding.layoutScroll.viewTreeObserver?.removeOnScrollChangedListener(it)
    }
    scrollChangedListener = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()
    setupListeners()
    observeViewModel()
  }

  override fun onDestroyView() {
    // clear() releases the view's subscriptions but leaves the container reusable. dispose() in
    // onDetach is final.
    disposables.clear()
    super.onDestroyView()
  }

  override fun setContentViewVisible(isVisible: Boolean) {
    binding.layoutScroll.isVisible = isVisible
    binding.orderCardButtonShadow.isVisible = isVisible
    // The see-more button is shown only when the content is visible and still scrollable.
    binding.seeMoreInfoButton.isVisible = isVisible && binding.layoutScroll.canScroll()
  }

  companion object {
    const val TAG = "OrderCardFragment"

    /**
     * Both argument keys are prefixed with the fragment tag.
     */
    const val EXTRA_CURRENT_RIDE_PING = "$TAG/EXTRA_CURRENT_RIDE_PING"
    const val EXTRA_RIDE_PING_ID_LIST = "$TAG/EXTRA_RIDE_PING_ID_LIST"

    /**
     * The id list is stored as an ArrayList so that onActivityCreated can read it back with
     * getStringArrayList.
     */
    fun newInstance(currentRidePing: RidePingModel, ridePingIdList: List<String>) = OrderCardFragment().apply {
      arguments = bundleOf(
        EXTRA_CURRENT_RIDE_PING to currentRidePing,
        EXTRA_RIDE_PING_ID_LIST to ridePingIdList.toArrayList()
      )
    }
  }
}
