/*
 * Drives the driver's receiving screen: a map with the driver's own location marker, hot-zone
 * markers and H3 cell polygons, an optional heatmap overlay, a draggable bottom sheet, a rolling
 * banner strip and a driver-status notice card. Two view models feed it: the activity-scoped one
 * supplies online state, hot zones, heatmap points and region data, and the fragment-scoped one
 * supplies approval status, button visibility, rolling content and the heatmap toggle. Most flows
 * are collected in initBind once the view exists. Map-dependent flows start only from onMapReady
 * through observeMapReady, so the map is set before they touch it. Map padding is recomputed
 * whenever the panel, sheet or map area changes size, and the MapView receives each lifecycle
 * callback from the fragment.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.telemetry.DriverEventLogger
import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.ui.base.BaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.jakewharton.rxbinding2.view.clicks
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.uber.h3core.H3Core
import app.extension.getLocaleConfiguration
import dagger.hilt.android.AndroidEntryPoint
import app.bank.display.PreferenceStore
import data.DriverSettingHelper
import data.HotZoneData
import app.location.FusedLocationClientFactory
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import app.ui.binding.DriverHomeBinding
import app.ui.binding.MissionRollingBinding
import app.ui.binding.TimeTagBinding
import io.cyvenor.tada.driver.model.DriverApprovedStatus
import io.cyvenor.tada.driver.model.type.DriverPenaltyType
import io.cyvenor.tada.driver.model.HotZoneModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.ralvavo.RalvaVoActivity
import io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailActivity
import io.cyvenor.tada.driver.ui.history.HistoryListActivity
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivity
import io.cyvenor.tada.driver.ui.scheme.DeepLinkHost
import io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalCarUpdateActivity
import io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity
import io.reactivex.disposables.CompositeDisposable
import java.util.Arrays
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.models.AppLocale
import location3.LocationClient
import location3.locationFlow
import app.map.animateMarker
import app.welretor.WelreTorBottomSheet
import app.messageview.CustomToast
import theme.getFontStyleRes
import timber.log.Timber
import app.ui.clearMarkerArray
import app.ui.clearPolygonArray
import app.ui.displayHeight
import app.ui.displayWidth
import app.util2.dp2px
import app.ui.getColorWithAlpha
import app.ui.getVisibleHeight
import app.ui.hide
import app.ui.isTada
import app.ui.logException
import app.ui.navigateToSupport
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toLatLng
import app.ui.viewBinding

/**
 * Needs its activity to be a BaseActivity; it may also implement OnMeterRideInteractionListener
 * and ReceivingDetailListener, which this fragment calls into.
 */
@AndroidEntryPoint
class ReceivingDetailFragment : HiltReceivingDetailFragment(R.layout.fragment_receiving_detail), OnMapReadyCallback {
    /**
     * Binding over the inflated fragment layout; almost every UI method reads it, so those methods
     * must only run while the view exists.
     */
    internal val binding by viewBinding(DriverHomeBinding::bind)

    /**
     * Shared with the host activity, so online state, hot zones and heatmap points seen here are
     * the same instance the activity works with.
     */
    private val viewModel: ReceivingViewModel by activityViewModels()
    /**
     * Scoped to this fragment; holds approval status, button visibility, rolling banner content,
     * today's info and heatmap toggle state.
     */
    internal val driverViewModel: ReceivingDetailFragmentViewModel by viewModels()

    private var fetchRidesJob: Job? = null

    /**
     * Gets the signed-in user property and the screen-opened event in onActivityCreated.
     */
    @Inject
    lateinit var eventLogger: DriverEventLogger

    /**
     * Created in onCreate from the fragment's context; collectLocationUpdates reads it as a flow
     * of location fixes.
     */
    private lateinit var fusedLocationClient: LocationClient

    /**
     * Set in onAttach only when the host implements the interface; otherwise it stays null and the
     * street-online button does nothing.
     */
    private var meterRideListener: OnMeterRideInteractionListener? = null
    /**
     * Found in onCreateView; each fragment lifecycle callback is forwarded to it, which MapView
     * requires to render and release resources.
     */
    private var mapView: MapView? = null
    /**
     * Null until onMapReady; every map call goes through a safe call, so work requested before the
     * map is ready is simply dropped.
     */
    internal var googleMap: GoogleMap? = null
    /**
     * Set in onAttach; used for resources, display size, the one-shot current-location request and
     * as the context for dp conversions.
     */
    private lateinit var parentActivity: BaseActivity
    private lateinit var cityMapHelper: DriverSettingHelper

    /**
     * Read for the hiring-program flag in onActivityCreated and the region code that picks
     * fallback camera bounds.
     */
    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * Kept alongside the overlay so clearResource can release both together.
     */
    internal var heatmapTileProvider: HeatmapTileProvider? = null
    /**
     * Assigned once in onCreate and applied to every tile provider built from heatmap points.
     */
    internal lateinit var heatmapGradient: Gradient
    /**
     * Mirrors the toggle from heatMapButtonStateFlow; heatmap points that arrive while it is false
     * are ignored.
     */
    private var heatmapEnabled = false

    /**
     * Set by the rolling loop to the item on screen; the banner click handler reads it and does
     * nothing while it is null.
     */
    private var currentRollingItem: RollingContent? = null

    /**
     * Assigning a sheet dismisses the previous one and shows the new one; assigning null only
     * dismisses.
     */
    private var servicePreferenceDialog: WelreTorBottomSheet? = null
        set(value) {
            // Dismissed before replacement so two preference sheets are never open at once.
            field?.dismiss()
            field = value
            value?.show(parentFragmentManager, null)
        }

    /**
     * Assigning replaces the overlay and removes the old one from the map, so setting null clears
     * the heatmap.
     */
    internal var heatmapOverlay: TileOverlay? = null
        set(value) {
            field?.remove()
            field = value
        }

    /**
     * Assigning unschedules the previous runnable from the main-thread handler before storing the
     * new one.
     */
    internal var pendingCallback: Runnable? = null
        set(value) {
            field?.let { handler.removeCallbacks(it) }
            field = value
        }

    /**
     * Created on the first location fix and then animated in place; also the preferred camera
     * target in moveCameraToRegionCenter.
     */
    private var myLocationMarker: Marker? = null

    /**
     * True while the sliding panel is expanded, false once collapsed; chooses top map padding and
     * camera padding.
     */
    private var bottomSheetExpanded: Boolean = true

    /**
     * Disposed in onDetach.
     */
    private val disposables = CompositeDisposable()

    /**
     * Main-looper handler that runs the posted ride fetch and that pendingCallback is removed
     * from.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Surge and time-slot markers from addHotZoneMarker; cleared before each redraw so markers do
     * not pile up.
     */
    private var markers: java.util.ArrayList<Marker> = ArrayList()
    /**
     * Filled hot-zone cell polygons; rebuilt on every drawHotZones call that draws.
     */
    private var hotZonePolygons: java.util.ArrayList<Polygon> = ArrayList()
    /**
     * Outline-only base cells; drawn once while the list is empty and kept until drawHotZones
     * takes its clearing branch.
     */
    private var baseH3Polygons: java.util.ArrayList<Polygon> = ArrayList()

    /**
     * A single instance so onDestroy can remove exactly this callback from the handler queue.
     */
    private val fetchRidesRunnable = Runnable { viewModel.fetchRides() }

    /**
     * Created on first use and only when the ABI list mentions ARM; elsewhere it stays null and
     * every H3 polygon step is skipped.
     */
    private val h3Core: H3Core? by lazy {
        if (isArmDevice()) {
            H3Core.newSystemInstance()
        } else null
    }

    /**
     * Cleared when the user pans by gesture and set again by the my-location button; while true
     * each new fix re-centres the camera.
     */
    internal var followMyLocation = true
    /**
     * Reused by updateMapPadding to read the visible part of the map view without allocating on
     * every layout pass.
     */
    private val visibleRect = Rect()

    fun checkScheduledMaintenance() {
        driverViewModel.checkScheduledMaintenance()
    }

    /**
     * The default false is passed through to the view model; the preference sheet's callback uses
     * this default.
     */
    fun fetchDriverStatus(shouldFetch: Boolean = false) {
        driverViewModel.fetchDriverStatus(shouldFetch)
    }

    /**
     * Passes needAllSkip through; the preference button sends true and the tooltip close button
     * the default false.
     */
    fun hideServicePreferenceTooltip(needAllSkip: Boolean = false) {
        driverViewModel.onPreferenceTooltipCloseButtonClicked(needAllSkip)
    }

    /**
     * Assigning through the servicePreferenceDialog setter shows the sheet at once and dismisses
     * any sheet already open; it is given the current ad distance and refreshes driver status from
     * its callback.
     */
    fun openServicePreference() {
        servicePreferenceDialog = WelreTorBottomSheet.newInstance(viewModel.availableAdDistance.value) {
            fetchDriverStatus()
        }
    }

    fun setStreetOnlineButtonEnable(enable: Boolean) {
        binding.streetOnlineButton.isEnabled = enable
    }

    /**
     * Runs after the view exists, so the listeners and collectors set up here can use binding and
     * viewLifecycleOwner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setListener()
        hideLocationHot()
        initBind()

        // Posted rather than run directly, so the fetch executes on a later main-loop pass;
        // onDestroy removes it if it is still queued.
        if (preference.hiringProgram) {
            handler.post(fetchRidesRunnable)
        }

        // Every relayout of the slide area re-checks whether the panel may be dragged, since that
        // depends on its visible height.
        binding.slideLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            controlSlideBlankSpace()
        }

        eventLogger.updateUserProperty("signed", "true")
        eventLogger.logReceiveScreenOpened()
    }

    /**
     * The cast throws ClassCastException for a host that is not a BaseActivity, while a host
     * without the listener is only logged and tolerated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = context as BaseActivity

        if (context is OnMeterRideInteractionListener) {
            meterRideListener = context
        } else {
            logException(Exception("$context must implement OnMeterRideInteractionListener"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.fusedLocationClient = FusedLocationClientFactory.createClient(requireContext())

        // Gradient needs one start point per color, ascending within 0 to 1; here four colors
        // begin at intensities 0.01, 0.1, 0.5 and 0.8.
        val colors = intArrayOf(
            Color.rgb(0x89, 0xE5, 0x44),
            Color.rgb(0xFF, 0xE7, 0x0D),
            Color.rgb(0xFF, 0x98, 0x2B),
            Color.rgb(0xFF, 0x1D, 0x1D)
        )
        val startPoints = floatArrayOf(0.01f, 0.1f, 0.5f, 0.8f)
        this.heatmapGradient = Gradient(colors, startPoints)

        cityMapHelper = DriverSettingHelper(parentActivity, preference)
    }

    /**
     * Inflates the layout and wires the MapView before returning; the map itself arrives later
     * through onMapReady.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_receiving_detail, container, false).apply {
            mapView = findViewById(R.id.mapView)
            mapView?.run {
                // MapView needs onCreate with the saved state before any other call on it.
                onCreate(savedInstanceState)
                try {
                    // An initialization failure is only printed; the async map request below is
                    // still made.
                    activity?.application?.let { MapsInitializer.initialize(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                getMapAsync(this@ReceivingDetailFragment)
            }
        }

    /**
     * Removes a ride fetch still queued from onActivityCreated before destroying the map.
     */
    override fun onDestroy() {
        handler.removeCallbacks(fetchRidesRunnable)
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onDetach() {
        disposables.dispose()
        super.onDetach()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Stores the map before observeMapReady so its collectors find a non-null map.
     */
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        observeMapReady()

        // These settings can throw SecurityException, which is logged; the built-in location layer
        // stays off because the fragment draws its own marker.
        try {
            map.isMyLocationEnabled = false
            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isMapToolbarEnabled = false
            map.isIndoorEnabled = false
        } catch (e: SecurityException) {
            Timber.e(e)
        }

        map.setOnCameraMoveStartedListener {
            // the user moved the camera by gesture
            if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                binding.myLocationBtn.visibility = View.VISIBLE
                // Stops auto-follow so later location fixes no longer pull the camera back to the
                // driver.
                followMyLocation = false
            }
        }
        // Starts at zoom 12 over the configured region point, then animates to the device location
        // once a fix is returned.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(viewModel.region.toLatLng(viewModel.city), 12f))
        moveMapCurrentPosition()
    }

    /**
     * Every pause drops the heatmap overlay and provider through clearResource.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        clearResource()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sizes the map before the layout listeners below read its height.
        setMapViewSize()
        setBottomSheetCallback()
        setRollingViewAnimation()
        setRollingItemAnimation()
        viewModel.updateDriverState()

        // A new bottom edge changes how much of the map is covered, so padding is redone without
        // moving the camera.
        binding.mapArea.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom != oldBottom) {
                updateMapPadding(false)
            }
        }

        // Permission is checked only here; if it is granted later, updates stay off until the view
        // is created again. Collection runs while STARTED and is cancelled below it.
        if (hasLocationPermission()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectLocationUpdates()
                }
            }
        }

        context?.let {
            binding.servicePreferenceGuideText.setTextColor(ContextCompat.getColor(it, R.color.background_alert))
        }
    }

    /**
     * Setting heatmapOverlay to null removes it from the map through its setter and setting
     * pendingCallback to null unschedules it; the provider reference is just released.
     */
    private fun clearResource() {
        heatmapOverlay = null
        heatmapTileProvider = null
        pendingCallback = null
    }

    internal fun hideLocationHot() {
        binding.includeLocationHot.run {
            hide()
        }
    }

    /**
     * The panel is forced to EXPANDED before touch is locked, so a locked panel is never left
     * collapsed.
     */
    private fun setPanelTouchEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.slidingUpPanelLayout.isTouchEnabled = true
        } else {
            binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            binding.slidingUpPanelLayout.isTouchEnabled = false
        }
    }

    /**
     * Joins Build.SUPPORTED_ABIS into one string, upper-cases it with a fixed locale and looks for
     * ARM; entries such as arm64-v8a or armeabi-v7a match, so any ARM ABI in the list gives true.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun isArmDevice(): Boolean {
        val abis = Build.SUPPORTED_ABIS
        if (abis != null) {
            val abis_str = Arrays.toString(abis)
            Timber.d("__SUPPORTED_ABIS : $abis_str")
            val abis_str_up = Arrays.toString(abis).uppercase(Locale.ENGLISH)
            if (abis_str_up.contains("ARM")) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false while detached, since there is no activity to check the permission against.
     */
    private fun hasLocationPermission(): Boolean {
        (activity ?: return false).let { context ->
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Measures the diagonal from the south-west to the north-east corner and compares it strictly
     * with the limit; bounds built from one point have a distance of 0.
     */
    private fun isWithinDistance(bounds: LatLngBounds, minDistanceInMeter: Int): Boolean {
        val dis = FloatArray(1)
        val defaultPoint = bounds.southwest
        val pointTo = bounds.northeast
        Location.distanceBetween(
            defaultPoint.latitude,
            defaultPoint.longitude,
            pointTo.latitude,
            pointTo.longitude,
            dis,
        )
        return dis[0] < minDistanceInMeter
    }

    /**
     * Fetches once immediately, then stores the runnable in pendingCallback so a later clear
     * unschedules it from the handler.
     */
    private fun startHeatmapFetch() {
        val runnable = Runnable { viewModel.fetchHeatmapLocation() }
        runnable.run()
        pendingCallback = runnable
    }

    /**
     * Renders a detached view: it is measured with the screen size as an upper bound, laid out at
     * the origin so it has bounds to draw in, then drawn into a bitmap of exactly its measured
     * size.
     */
    private fun createBitmapFromView(view: View): Bitmap {
        val measureSpecWidth =
            View.MeasureSpec.makeMeasureSpec(parentActivity.displayWidth(), View.MeasureSpec.AT_MOST)
        val measureSpecHeight =
            View.MeasureSpec.makeMeasureSpec(parentActivity.displayHeight(), View.MeasureSpec.AT_MOST)

        view.measure(measureSpecWidth, measureSpecHeight)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return bitmap
    }

    /**
     * One MarkerOptions is reused for both markers. A surge level above 0 adds a surge-icon
     * marker; a positive time-slot offset then swaps in a rendered text tag and adds a second
     * marker at the same spot. Null values count as 0 and add nothing.
     */
    private fun addHotZoneMarker(zone: HotZoneModel) {
        googleMap?.let { googleMap ->
            MarkerOptions().run {
                position(LatLng(zone.latitude, zone.longitude))

                val surgeLevel = zone.surgeLevel ?: 0
                if (surgeLevel > 0) {
                    icon(
                        BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(
                                resources,
                                R.drawable.ic_map_surge_price
                            )
                        )
                    )
                    googleMap.addMarker(this)?.let { markers.add(it) }
                }

                val timeSlotOffset = zone.timeSlotOffset ?: 0
                if (timeSlotOffset > 0) {
                    val tagTextView =
                        TimeTagBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                    tagTextView.timeTagText.text =
                        getString(R.string.driver_home_map_timeslot_tag, zone.timeSlotOffset)

                    icon(BitmapDescriptorFactory.fromBitmap(createBitmapFromView(tagTextView.root)))
                    // Anchoring at the top centre hangs the tag below the zone point instead of
                    // covering it.
                    anchor(0.5f, 0f)

                    googleMap.addMarker(this)?.let { markers.add(it) }
                }
            }
        }
    }

    /**
     * Posted so the sheet is laid out and its height known. A negative top margin pulls the sheet
     * up by its full height when expanded or by the 64 dp peek when collapsed; at density 2 the
     * peek is 128 px.
     */
    private fun setBottomSheetExpanded(expand: Boolean) {
        binding.bottomSheet.post {
            try {
                val context = context ?: return@post
                val peekHeight = 64.dp2px(context)
                val params = binding.bottomSheet.layoutParams as? ConstraintLayout.LayoutParams ?: return@post
                params.topMargin = if (expand) -binding.bottomSheet.height else -peekHeight
                binding.bottomSheet.layoutParams = params
            } catch (e: Exception) {
                Timber.e("view detached error $e")
            }
        }
    }

    /**
     * Animates the same margins as setBottomSheetExpanded, moving linearly from the current margin
     * to the target each frame; the target is recomputed per frame so a height change
     * mid-animation is followed. From -128 to -600, halfway gives -364.
     */
    private fun animateBottomSheet(expand: Boolean) {
        binding.bottomSheet.post {
            try {
                val context = context ?: return@post
                val peekHeight = 64.dp2px(context)
                val params = binding.bottomSheet.layoutParams as? ConstraintLayout.LayoutParams ?: return@post
                val startMargin = params.topMargin
                val animation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                        val targetMargin = if (expand) -binding.bottomSheet.height else -peekHeight
                        params.topMargin = startMargin + ((targetMargin - startMargin) * interpolatedTime).toInt()
                        binding.bottomSheet.layoutParams = params
                    }
                }
                // Expanding takes 250 ms and collapsing 200 ms.
                animation.duration = if (expand) 250L else 200L
                binding.bottomSheet.startAnimation(animation)
            } catch (e: Exception) {
                Timber.e("view detached error $e")
            }
        }
    }

    /**
     * Sends the hourly-rental text to the host, null for every other status, then maps each
     * approval status to a notice. Passed and PassedHourlyRental map to null, which hides the
     * notice card.
     */
    internal fun updateDriverStatus(status: DriverApprovedStatus) {
        val validApprovedText = (status as? DriverApprovedStatus.PassedHourlyRental)?.text

        (activity as? ReceivingDetailListener)?.updateContent(validApprovedText)

        val validModel = when (status) {
            is DriverApprovedStatus.Banned -> NoticeContent.ContactNotice(status.csEmail)
            is DriverApprovedStatus.InProgress -> NoticeContent.InProgressNotice(
                getString(R.string.account_status_document_in_progress, status.updatedCount.toString(), status.totalCount.toString()),
                status.csEmail,
            )

            is DriverApprovedStatus.NeedCarUpdate -> NoticeContent.ReportNotice(status.csEmail)
            is DriverApprovedStatus.NotYetRegistered -> NoticeContent.TitleNotice(status.csEmail)
            DriverApprovedStatus.Passed -> null
            is DriverApprovedStatus.PassedHourlyRental -> null
            is DriverApprovedStatus.Rejected -> NoticeContent.BrandTitleNotice(status.csEmail)
            is DriverApprovedStatus.UnderReview -> NoticeContent.CsMailNotice(status.csEmail)
            is DriverApprovedStatus.RejectedFromChange -> NoticeContent.BrandContentNotice(status.csEmail)
            is DriverApprovedStatus.UnderReviewFromChange -> NoticeContent.CsMailAltNotice(status.csEmail)
            is DriverApprovedStatus.Expired -> NoticeContent.ShortNotice(status.csEmail)
            is DriverApprovedStatus.AccountOnHold -> NoticeContent.PenaltyNotice(
                status.penaltyReasonContent,
                status.type == DriverPenaltyType.ACCIDENT,
            )

            is DriverApprovedStatus.DriverStatusUpdate -> {
                // Blank server title or content fall back to generic strings so the card never
                // shows empty text.
                val title = status.title.ifEmpty { getString(R.string.common_notice) }
                val content = status.content.ifEmpty { getString(R.string.alert_default_message) }

                NoticeContent.TitleContentNotice(title, content)
            }

            is DriverApprovedStatus.ScheduledMaintenance -> {
                NoticeContent.TitleContentAltNotice(status.title, status.content)
            }
        }

        showDriverStatus(validModel)
    }

    /**
     * The panel may be dragged only when online and at least 50 dp of the slide area is visible;
     * otherwise it is expanded and locked and the scroll bar hidden.
     */
    private fun controlSlideBlankSpace() {
        val online = viewModel.online
        val isSlideVisible = 50.dp2px(parentActivity) <= binding.slideLayout.getVisibleHeight()

        if (online && isSlideVisible) {
            setPanelTouchEnabled(true)
            binding.scrollBarLayout.show()
        } else {
            setPanelTouchEnabled(false)
            binding.scrollBarLayout.hide()
        }
    }

    /**
     * Picks the text appearance for the language tags of the app's current locales.
     */
    private fun TextView.setLocaleFontStyle() {
        val language = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val style = getFontStyleRes(AppLocale.fromLocale(language))
        TextViewCompat.setTextAppearance(this, style)
    }

    /**
     * Prefers the driver's marker position; without one it uses the centre of the region's
     * hard-coded bounds. A region with an empty list, or an unknown region code, yields no centre
     * and the camera stays put.
     */
    private fun moveCameraToRegionCenter() {
        googleMap?.run {
            val center = myLocationMarker?.position ?: run {
                val value = when (RegionConfiguration.fromCode(preference.region)) {
                    RegionConfiguration.SINGAPORE ->
                        listOf(LatLng(1.471602, 104.09087), LatLng(1.208678, 103.601255))

                    RegionConfiguration.CAMBODIA ->
                        listOf(LatLng(11.637112, 104.961664), LatLng(11.488515, 104.78923))

                    RegionConfiguration.VIETNAM ->
                        listOf(LatLng(10.851072, 106.559942), LatLng(10.728911, 106.741905))

                    RegionConfiguration.ETHIOPIA ->
                        listOf(LatLng(8.83348560333252, 38.639404296875), LatLng(9.09819507598877, 38.90624237060547))

                    RegionConfiguration.INDONESIA -> listOf()
                    RegionConfiguration.THAILAND ->
                        listOf(LatLng(12.452299, 99.687748), LatLng(14.694374, 101.560641))
                    RegionConfiguration.HONGKONG -> listOf()
                    RegionConfiguration.COLORADO -> listOf()
                    null -> listOf()
                }.takeIf { it.isNotEmpty() }

                // build throws IllegalStateException only when no point was included; that is
                // logged and treated as having no centre.
                value?.let {
                    val builder = LatLngBounds.builder()
                    it.forEach { latLng -> builder.include(latLng) }

                    try {
                        builder.build().center
                    } catch (e: IllegalStateException) {
                        // point not specified
                        Timber.e(e)
                        null
                    }
                }
            } ?: return

            // Animates to the chosen centre at zoom 12.5.
            animateCamera(CameraUpdateFactory.newLatLngZoom(center, 12.5f))
        }
    }

    /**
     * Padding keeps the camera target and map controls clear of the overlaid UI. Left follows the
     * button barrier, right is a fixed dimension, and top is the rolling strip height when
     * collapsed or a fixed height plus the visible slide area when expanded.
     */
    internal fun updateMapPadding(shouldCameraMove: Boolean) {
        googleMap?.run {
            val padding = binding.run {
                val left = mapButtonBarrier.left
                val rightPadding = resources.getDimensionPixelSize(R.dimen.common_view_height_80)

                val topHeight = if (!bottomSheetExpanded) {
                    resources.getDimensionPixelSize(R.dimen.rolling_layout_height)
                } else {
                    resources.getDimensionPixelSize(R.dimen.common_view_height_192) + slideLayout.getVisibleHeight()
                }

                val scrollLayoutHeight = googleMapView.height
                googleMapView.getLocalVisibleRect(visibleRect)
                val selectedTabHeight = if (rollingLayout.root.visibility == View.VISIBLE) {
                    rollingLayout.defaultRollingLayout.height
                } else 0

                // The map view is taller than the screen, so its off-screen bottom plus the
                // rolling strip and the preference button margin becomes bottom padding. A 2400 px
                // map with visible rect ending at 2000, a 150 px strip and 40 px margin gives 590
                // px.
                val bottom = (scrollLayoutHeight - visibleRect.bottom
                        + selectedTabHeight
                        + ((preferenceButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                        )

                intArrayOf(
                    left,
                    topHeight,
                    rightPadding,
                    bottom,
                )
            }

            setPadding(
                padding[0],
                padding[1],
                padding[2],
                padding[3],
            )

            // Re-animating to the current target re-centres it inside the new padding over 600 ms.
            if (shouldCameraMove) {
                animateCamera(CameraUpdateFactory.newLatLng(cameraPosition.target), 600, null)
            }
        }
    }

    /**
     * Shows each achieved mission in turn for two seconds. The first also sets the switcher text,
     * waits 100 ms, then moves the constraints to the achieved-mission layout over 500 ms.
     * Cancellation by collectLatest stops it at any delay.
     */
    internal suspend fun startAchievedMissionAnimation(
        binding: MissionRollingBinding,
        content: List<AchievedMissionContent>,
    ) {
        for ((index, mission) in content.withIndex()) {
            binding.achievedMissionLayout.setNextContent(mission.targetId, mission.primaryText)
            if (index == 0) {
                binding.rollingContentSwitcher.setNextContent(mission.primaryText, null)
                delay(100L)
                applyConstraintTransition(binding.root, R.layout.layout_rolling_achieved_mission, 500L)
            }
            delay(2000L)
        }
    }

    /**
     * conflate keeps only the newest fix when marker updates fall behind, and distinctUntilChanged
     * drops a fix equal to the previous one; an error is logged and ends collection until the next
     * STARTED.
     */
    internal suspend fun collectLocationUpdates() {
        fusedLocationClient.locationFlow()
            .conflate()
            .distinctUntilChanged()
            .catch { Timber.e(it) }
            .collect { location ->
                updateMyLocationMarker(location)
            }
    }

    /**
     * Switches to the default rolling layout, then shows an item every three seconds. The index
     * advances before use, so three items show in order 1, 2, 0, 1 and so on; a single item shows
     * once and the loop ends. currentRollingItem tracks what is shown.
     */
    internal suspend fun startRollingItemAnimation(
        binding: MissionRollingBinding,
        content: List<RollingContent>,
    ) {
        applyConstraintTransition(binding.root, R.layout.layout_rolling_default, 300L)
        var infiniteCount = 0
        do {
            infiniteCount = (infiniteCount + 1) % content.size
            val item = content[infiniteCount]
            currentRollingItem = item
            binding.rollingContentSwitcher.setNextContent(item.primaryText, item.secondaryText)
            delay(3000L)
        } while (content.size > 1)
    }

    /**
     * Reads the id as a hexadecimal H3 index and adds the vertices of its cell boundary as the
     * outline, with a 1 px stroke; with no H3 instance the options have no points.
     */
    private fun createH3PolygonOptions(h3Id: String): PolygonOptions {
        val options = PolygonOptions()

        h3Core?.cellToBoundary(h3Id.toLong(16))
            ?.map { LatLng(it.lat, it.lng) }
            ?.forEach { options.add(it) }

        return options.strokeWidth(1.0f)
    }

    /**
     * Destructures three drawables: a shared background, the street-online icon and the
     * my-location icon, each set for online or offline.
     */
    private fun updateMapButtons(isOnline: Boolean) {
        val (bgRes, iconOnRes, iconOffRes) = if (isOnline) {
            listOf(R.drawable.bg_fab_on, R.drawable.ic_street_online_on, R.drawable.ic_map_position_on)
        } else {
            listOf(R.drawable.bg_fab_off, R.drawable.ic_street_online_off, R.drawable.ic_map_position_off)
        }

        binding.streetOnlineButton.run {
            updateBackground(bgRes)
            setImageResource(iconOnRes)
        }

        binding.myLocationBtn.run {
            updateBackground(bgRes)
            setImageResource(iconOffRes)
        }
    }

    /**
     * Makes the map 1.2 times the display height, 2400 px on a 2000 px screen, so it keeps
     * covering the area as the panel moves; updateMapPadding subtracts the off-screen part.
     */
    private fun setMapViewSize() {
        val display_height = parentActivity.displayHeight()
        val map_height = (display_height * 1.2).toInt()
        binding.googleMapView.run {
            layoutParams.height = map_height
            requestLayout()
        }
    }

    /**
     * Copies the constraints of another layout resource onto the given view and starts a
     * ChangeBounds transition on the root with an accelerating interpolator.
     */
    private fun applyConstraintTransition(view: ConstraintLayout, layoutResid: Int, duration: Long) {
        val newConstraintSet = ConstraintSet()
        newConstraintSet.clone(requireContext(), layoutResid)
        newConstraintSet.applyTo(view)
        val transition = ChangeBounds()
        transition.duration = duration
        transition.interpolator = AccelerateInterpolator()
        TransitionManager.beginDelayedTransition(binding.root, transition)
    }

    /**
     * Turns the sheet's vertical position into an expansion ratio each time its top moves, but
     * only while today's info is in its Default state.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setBottomSheetCallback() {
        binding.bottomSheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            val peekHeight = 64.dp2px(requireContext())

            val rect = Rect()

            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val isBottomSheetLeftWork = oldTop != top
                if (!isBottomSheetLeftWork) return

                val isBottomSheetNotShowWorking = (driverViewModel.driverTodayInfo.value !is ReceivingUiState.Default)
                if (isBottomSheetNotShowWorking) return

                binding.bottomSheet.getLocalVisibleRect(rect)

                // Visible height beyond the peek over the full travel: 0 at peek, 1 fully shown. A
                // 400 px sheet with a 128 px peek and visible bottom at 264 gives 136 / 272 = 0.5.
                val expendedRatio = (rect.bottom.toFloat() - peekHeight) / (v.height - peekHeight)

                binding.bottomSheet.updateUi(extendedRatio = expendedRatio)

                // Only whole values, the ends 0 and 1, report a settled state to the view model;
                // intermediate drag positions do not.
                if (expendedRatio % 1 == 0f) {
                    driverViewModel.updateDriverInfoExpand(expendedRatio == 1f)
                }
            }
        })
    }

    /**
     * Rolling text enters and leaves from bottom to top.
     */
    private fun setRollingViewAnimation() {
        binding.rollingLayout.run {
            rollingContentSwitcher.setInAnimation(
                requireContext(),
                R.anim.rolling_tv_bottom_to_top_in,
            )
            rollingContentSwitcher.setOutAnimation(
                requireContext(),
                R.anim.rolling_tv_bottom_to_top_out,
            )
        }
    }

    /**
     * Achieved missions enter and leave from top to bottom, the reverse of the rolling text.
     */
    private fun setRollingItemAnimation() {
        binding.rollingLayout.run {
            achievedMissionLayout.setInAnimation(
                requireContext(),
                R.anim.rolling_tv_top_to_bottom_in,
            )
            achievedMissionLayout.setOutAnimation(
                requireContext(),
                R.anim.rolling_tv_top_to_bottom_out,
            )
        }
    }

    /**
     * Hides the my-location button and asks the activity for one location fix; the camera then
     * animates for 600 ms, and failures building or applying the update are logged.
     */
    private fun moveMapCurrentPosition() {
        binding.myLocationBtn.visibility = View.GONE

        googleMap?.run {
            parentActivity.getCurrentLocation(parentActivity, {
            }, { lat, lng, _, _, _ ->
                val startPosition = LatLng(lat, lng)
                val builder = LatLngBounds.Builder().include(startPosition)
                val padding = 100

                try {
                    val mapBound = builder.build()

                    // 마커 거리에 따라 zoom 값 변경 +  slide up에 따른 bound 값 추가
                    val cameraUpdateFactory = if (isWithinDistance(mapBound, padding)) {
                        CameraUpdateFactory.newLatLngZoom(mapBound.center, 16f)
                    } else {
                        // Camera padding is 15 dp with the panel expanded and 40 dp when
                        // collapsed.
                        val (paddingDefault, context) = if (bottomSheetExpanded) {
                            Pair(15, parentActivity)
                        } else {
                            Pair(40, parentActivity)
                        }
                        CameraUpdateFactory.newLatLngBounds(mapBound, paddingDefault.dp2px(context))
                    }
                    animateCamera(cameraUpdateFactory, 600, null)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            })
        }
    }

    /**
     * Registers observers and collectors that need only the view; collectors that need the map
     * live in observeMapReady.
     */
    private fun initBind() {
        viewModel.loadingCounter.observe(viewLifecycleOwner) { count ->
            (activity as? BaseActivity)?.showProgress(count!!)
        }

        // Any new driver model response triggers a fresh driver status fetch.
        viewModel.driverModelResponse.observe(this) {
            fetchDriverStatus()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // observeMapReady collects this flow too; here it only restyles buttons and
                // re-checks whether the panel may be dragged.
                viewModel.onlineStateFlow.collect { isOnline ->
                    updateMapButtons(isOnline)
                    controlSlideBlankSpace()
                }
            }
        }

        // drawHotZones itself clears the map when offline or when the list is empty.
        viewModel.dynamicHotZoneResponse.observe(this) { response ->
            response?.data?.hotZones?.let { drawHotZones(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest abandons work for an older value once a newer one arrives.
                driverViewModel.servicePreference.collectLatest { PreferenceButtonVisibility(this@ReceivingDetailFragment, it.buttonVisibility) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                driverViewModel.heatMapButtonVisible.collectLatest { HeatmapVisibilityUpdater(this@ReceivingDetailFragment).update(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                driverViewModel.streetHailingButtonVisible.collectLatest { StreetOnlineVisibilityUpdater(this@ReceivingDetailFragment).update(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Plain collect handles every report navigation in order rather than dropping
                // older ones.
                driverViewModel.navigateToReport.collect { UrlOpener(this@ReceivingDetailFragment).emit(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null status leaves the card as it is.
                driverViewModel.driverApprovedStatus.collect { status ->
                    status?.let { updateDriverStatus(it) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the button's look is updated here; fetching and clearing happen in
                // observeMapReady.
                driverViewModel.heatMapButtonStateFlow.collect { state ->
                    updateHeatmapButton(state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the running rolling loop when a new state arrives.
                driverViewModel.rollingViewAnimStatus.collectLatest { state ->
                    binding.rollingLayout.root.visibility = if (state == ReceivingState.Idle) View.GONE else View.VISIBLE
                    when (state) {
                        is ReceivingState.Rolling -> startRollingItemAnimation(binding.rollingLayout, state.itemList)
                        is ReceivingState.Achieved -> startAchievedMissionAnimation(binding.rollingLayout, state.content)
                        ReceivingState.Idle -> Unit
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any non-Default info collapses the sheet, and setBottomSheetCallback stops
                // reporting ratios in that state.
                driverViewModel.driverTodayInfo.collect { info ->
                    if (info !is ReceivingUiState.Default) {
                        setBottomSheetExpanded(false)
                    }
                }
            }
        }
    }

    /**
     * Started from onMapReady so each collector can rely on googleMap being set.
     */
    private fun observeMapReady() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.onlineStateFlow.collect { isOnline ->
                    updateOnlineState(isOnline)
                    // A null location only swaps the marker icon to match the new online state.
                    updateMyLocationMarker(null)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                driverViewModel.heatMapButtonStateFlow.collect { state ->
                    heatmapEnabled = state.isOn
                    // Turning on fetches points now; turning off removes the overlay and
                    // unschedules the fetch.
                    if (heatmapEnabled) {
                        startHeatmapFetch()
                    } else {
                        clearResource()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each non-empty batch builds a new provider and overlay; the overlay setter
                // removes the previous one, so one heatmap is drawn at a time.
                viewModel.heatmapLocations.collect { locations ->
                    if (!heatmapEnabled || locations.isEmpty()) return@collect

                    val provider = HeatmapTileProvider.Builder()
                        .data(locations)
                        .gradient(heatmapGradient)
                        .build()
                    heatmapTileProvider = provider
                    heatmapOverlay = googleMap?.addTileOverlay(TileOverlayOptions().tileProvider(provider))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected from CREATED rather than STARTED, so region-centre requests are still
            // handled while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.moveToRegionCenter.collect {
                    moveCameraToRegionCenter()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListener() {
        binding.run {
            // The click delivers the mission's target id, which opens the mission detail screen.
            rollingLayout.achievedMissionLayout.setOnClickListener { targetId ->
                startActivity(
                    MissionDetailActivity.createIntent(
                        requireContext(),
                        targetId,
                    ),
                )
            }

            rollingLayout.defaultRollingLayout.setOnSafeClickListener {
                // Acts on the item currently shown by the rolling loop; nothing happens before the
                // first item appears.
                val item = this@ReceivingDetailFragment.currentRollingItem ?: return@setOnSafeClickListener
                val context = context ?: return@setOnSafeClickListener

                when (item.type) {
                    RollingContentType.FEATURED -> {
                        startActivity(
                            RalvaVoActivity.createIntent(
                                requireContext(),
                            ),
                        )
                    }

                    RollingContentType.BANNER -> {
                        val uri = Uri.parse(item.meta)
                        try {
                            // Links with the app's own scheme are resolved through DeepLinkHost;
                            // others go to any viewer. Exceptions, such as nothing able to open
                            // the link, are printed and ignored.
                            val intent = if (uri.scheme == "tada-driver") {
                                DeepLinkHost(uri).getSealedIntent(context, uri).nextIntent
                            } else {
                                Intent(Intent.ACTION_VIEW, uri)
                            }

                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            preferenceButton.setOnSafeClickListener {
                // Skips all tooltips before opening the sheet.
                hideServicePreferenceTooltip(needAllSkip = true)
                openServicePreference()
            }

            // Any change in the panel's top or bottom redoes padding without moving the camera.
            slidingUpPanelLayout.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if (oldTop != top || oldBottom != bottom) {
                    updateMapPadding(false)
                }
            }
            slidingUpPanelLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View?, slideOffset: Float) {}

                override fun onPanelStateChanged(
                    panel: View?,
                    previousState: SlidingUpPanelLayout.PanelState?,
                    newState: SlidingUpPanelLayout.PanelState?,
                ) {
                    // The flag checks stop repeated EXPANDED or COLLAPSED events from re-animating
                    // the camera; other panel states are ignored.
                    if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && !bottomSheetExpanded) {
                        bottomSheetExpanded = true
                        updateMapPadding(true)
                    } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED && bottomSheetExpanded) {
                        bottomSheetExpanded = false
                        updateMapPadding(true)
                    }
                }
            })

            driverStatusCsMail.setOnSafeClickListener {
                // Address from the region meta of the last driver response; it may be null.
                val email = viewModel.driverModelResponse.value?.region?.meta?.ph_cs_email
                val emailIntent =
                    Intent(Intent.ACTION_SEND).apply {
                        type = "message/rfc822"
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    }

                // Opens a chooser when some app handles the send intent; otherwise the address is
                // copied to the clipboard and a toast confirms it.
                if (emailIntent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(
                        Intent.createChooser(emailIntent, getString(R.string.account_status_send_email)),
                    )
                } else {
                    // copy to clip board
                    (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
                        ClipData.newPlainText("", email))

                    CustomToast.make(
                        lifecycleScope,
                        mainContentWrapper,
                        getString(R.string.copy),
                    )?.show()
                }
            }

            driverStatusButton.setOnSafeClickListener {
                val context = context ?: return@setOnSafeClickListener

                // Routes by the current approval status: car update, document update, support,
                // maintenance detail, or registration status.
                when (val status = driverViewModel.driverApprovedStatus.value) {
                    is DriverApprovedStatus.NeedCarUpdate -> {
                        startActivity(
                            HourlyRentalCarUpdateActivity.createIntent(
                                context,
                                status.hourlyRentalApprovedResponse,
                            ),
                        )
                    }

                    is DriverApprovedStatus.UnderReviewFromChange,
                    is DriverApprovedStatus.RejectedFromChange,
                    is DriverApprovedStatus.Expired -> {
                        startActivity(
                            UpdateDriverDocumentsActivity.createIntent(
                                context,
                            ),
                        )
                    }

                    is DriverApprovedStatus.AccountOnHold,
                    is DriverApprovedStatus.DriverStatusUpdate -> {
                        startActivity(context.navigateToSupport())
                    }

                    is DriverApprovedStatus.ScheduledMaintenance -> {
                        viewModel.onMaintenanceDetailClicked(status.newsId)
                    }

                    else -> {
                        // Any other status, including null, opens the registration status screen.
                        startActivity(
                            RegistrationStatusActivity.createIntent(context),
                        )
                    }
                }
            }

            submitReportButton.setOnSafeClickListener {
                context?.let {
                    // The report request carries the context's locale configuration.
                    driverViewModel.onSubmitReportClicked(it.getLocaleConfiguration())
                }
            }

            // Re-enables following and re-centres on the current location at once.
            myLocationBtn.clicks().subscribe {
                followMyLocation = true
                moveMapCurrentPosition()
            }

            heatmapBtn.clicks().subscribe {
                // Requests the opposite of the current state; turning the heatmap on also
                // collapses the sheet.
                val isCurrentOn = driverViewModel.heatMapButtonStateFlow.value.isOn

                binding.heatmapBtn.isEnabled = false

                driverViewModel.toggleHeatMap(!isCurrentOn)

                if (!isCurrentOn) {
                    animateBottomSheet(false)
                }

                binding.heatmapBtn.isEnabled = true
            }

            // The bottom sheet itself serves as the gesture listener.
            val gestureDetector = GestureDetectorCompat(
                    requireContext(), bottomSheet)

            // Events the detector consumes are consumed here too. An unconsumed ACTION_UP is still
            // consumed, and the sheet's onUp may return a target expansion that is animated; other
            // unconsumed events pass through.
            bottomSheet.setOnSlideTouchListener { _, event ->
                val result = if (!gestureDetector.onTouchEvent(event)) {
                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        binding.bottomSheet.onUp()?.let {
                            animateBottomSheet(it)
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }

                result
            }
            bottomSheet.setOnExpendClickListener {
                binding.bottomSheet.uiState.value.let {
                    // Above half open a tap collapses; at or below half it expands.
                    animateBottomSheet(!(it.extendedRatio > 0.5f))
                }
            }
            streetOnlineButton.setOnSafeClickListener {
                // Starting a street ride is left to the host through the listener.
                meterRideListener?.onClickStartMeterButton()
            }
            bottomSheet.setOnTripCompleteClickListener {
                startActivity(HistoryListActivity.createIntent(requireContext()))
            }

            servicePreferenceTooltipCloseButton.setOnSafeClickListener {
                hideServicePreferenceTooltip()
            }
        }
    }

    /**
     * The icon follows the current online state. A null location only refreshes the icon. An
     * existing marker is animated to the fix and, while following, the camera re-centres; the
     * first fix instead adds a flat marker centred on the point and rotated by its bearing,
     * without moving the camera.
     */
    private fun updateMyLocationMarker(location: Location?) {
        val locationImage = BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(
                resources,
                if (viewModel.onlineStateFlow.value) R.drawable.ic_map_location_position_on else R.drawable.ic_map_location_position_off,
            )
        )

        if (location == null) {
            myLocationMarker?.setIcon(locationImage)
            return
        }

        myLocationMarker?.let {
            it.animateMarker(location)

            if (followMyLocation) {
                moveMapCurrentPosition()
            }
        } ?: run {
            myLocationMarker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(location.latitude, location.longitude))
                    .flat(true)
                    .rotation(location.bearing)
                    .anchor(0.5f, 0.5f)
                    .icon(locationImage),
            )
        }
    }

    /**
     * The icon encodes both toggle and online state; the background depends on online state only.
     */
    internal fun updateHeatmapButton(state: OnlineStatus) {
        val (drawableResId, tintResId) = when (state) {
            OnlineStatus.OffWithOnline -> {
                Pair(R.drawable.ic_map_heatmap_btn_off_online, R.drawable.bg_fab_on)
            }

            OnlineStatus.OnWithOnline -> {
                Pair(R.drawable.ic_map_heatmap_btn_on_online, R.drawable.bg_fab_on)
            }

            OnlineStatus.OffWithOffline -> {
                Pair(R.drawable.ic_map_heatmap_btn_off_offline, R.drawable.bg_fab_off)
            }

            OnlineStatus.OnWithOffline -> {
                Pair(R.drawable.ic_map_heatmap_btn_on_offline, R.drawable.bg_fab_off)
            }
        }

        binding.run {
            heatmapBtn.updateBackground(tintResId)
            heatmapBtn.setImageResource(drawableResId)
        }
    }

    /**
     * Online redraws the cached hot zones; offline hides the hot-zone, info and scroll-bar views.
     * Indoor maps, buildings and the raw map style then follow the online flag.
     */
    private fun updateOnlineState(isOnline: Boolean) {
        hideLocationHot()

        if (isOnline) {
            // Update hotzone
            viewModel.dynamicHotZoneResponse.value?.data?.hotZones?.let {
                drawHotZones(
                    it,
                )
            }
        } else {
            arrayOf<ViewGroup>(
                binding.includeLocationHot,
                binding.zoneInfoBox,
                binding.scrollBarLayout,
            ).hide()
        }

        val resId = if (isOnline) {
            R.raw.map_style_online
        } else {
            R.raw.map_style_offline
        }

        googleMap?.run {
            isIndoorEnabled = isOnline
            isBuildingsEnabled = isOnline
            setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), resId))
        }
    }

    /**
     * Null hides the whole card. Otherwise title and content come from the notice's own strings
     * for the two title-content kinds, else from its string resources, with a penalty notice
     * preferring its reason text.
     */
    private fun showDriverStatus(model: NoticeContent?) {
        if (model == null) {
            binding.driverStatusView.run {
                visibility = View.GONE
            }
            return
        }

        binding.driverStatusButton.run {
            setLocaleFontStyle()
            // Hidden when the notice has no button text; shown with that text further down.
            visibility = model.buttonText?.let { View.VISIBLE } ?: View.GONE
        }

        val title = model.run {
            if (this is NoticeContent.TitleContentAltNotice) this.title else {
                if (this is NoticeContent.TitleContentNotice) this.title else titleText?.let { getString(it) }
            }
        }

        title?.let {
            binding.driverStatusTitleText.setText(title)
            binding.driverStatusTitleText.visibility = View.VISIBLE
        }

        val content = model.run {
            if (this is NoticeContent.TitleContentAltNotice) {
                this.content
            } else {
                if (this is NoticeContent.TitleContentNotice) this.content else if (this is NoticeContent.PenaltyNotice) this.penaltyReason
                    ?: this.contentText?.let { getString(it) } else contentText?.let { getString(it) }
            }
        }
        content?.let {
            binding.driverStatusContentText.setText(content)
            binding.driverStatusContentText.visibility = View.VISIBLE
        }

        // The report button appears only for a penalty notice that asks for it.
        val isSubmitReportVisible = (model as? NoticeContent.PenaltyNotice)?.isSubmitReportVisible ?: false
        binding.submitReportButton.visibility = if (isSubmitReportVisible) View.VISIBLE else View.GONE

        model.buttonText?.run {
            binding.driverStatusButton.setText(getString(this))
            binding.driverStatusButton.visibility = View.VISIBLE
        }

        model.csMailText?.run {
            binding.driverStatusCsMail.text = this
            binding.driverStatusCsMail.visibility = if (isTada()) View.VISIBLE else View.GONE
        }

        // A text symbol shows the progress text and hides the image; any other symbol, or none,
        // shows the image instead.
        binding.driverStatusAlertImage.visibility =
            if (model.symbol !is NoticeContent.NoticeSymbol.TextSymbol) View.VISIBLE else View.GONE
        binding.driverStatusProgressText.visibility =
            if (model.symbol is NoticeContent.NoticeSymbol.TextSymbol) View.VISIBLE else View.GONE
        model.symbol?.let {
            when (it) {
                NoticeContent.NoticeSymbol.ResourceSymbol ->
                    binding.driverStatusAlertImage.setImageResource(NoticeContent.NoticeSymbol.ResourceSymbol.resId)

                NoticeContent.NoticeSymbol.ImageSymbol ->
                    binding.driverStatusAlertImage.setImageResource(NoticeContent.NoticeSymbol.ImageSymbol.resId)

                is NoticeContent.NoticeSymbol.TextSymbol ->
                    binding.driverStatusProgressText.setText(it.text)
            }
        }

        binding.driverStatusView.run {
            visibility = View.VISIBLE
        }
    }

    /**
     * Draws only when online and the list is non-empty; otherwise hides the info box and clears
     * markers, zone polygons and base cells.
     */
    internal fun drawHotZones(zones: java.util.ArrayList<HotZoneModel>) {
        val online = viewModel.online
        if (zones.isNotEmpty() && online) {
            // Drops zones repeating an earlier latitude, then ones repeating a remaining
            // longitude: (1,2), (1,3), (4,2) becomes (1,2), (4,2), then (1,2).
            val filteredZones = zones.distinctBy { it.latitude }.distinctBy { it.longitude }

            binding.zoneInfoBox.show()

            markers.clearMarkerArray()
            hotZonePolygons.clearPolygonArray()

            googleMap?.run {
                // sg 지도 위에 base h3 hot zone 표시
                if (baseH3Polygons.isEmpty() && h3Core != null) {
                    HotZoneData.sgH3Ids.forEach {
                        baseH3Polygons.add(addPolygon(createH3PolygonOptions(it)))
                    }
                }

                filteredZones.forEach { zone ->
                    if (zone.level != null && zone.level == 0 && (zone.timeSlotOffset ?: 0) > 0) return@forEach

                    // Markers are added even without H3 support; only the polygons need h3Core.
                    addHotZoneMarker(zone)

                    if (h3Core == null) return@forEach

                    val h3Polygon = createH3PolygonOptions(zone.h3Id)

                    // The fill color is looked up by name from the zone's optimized level, as
                    // hotzone_lv_ plus that level; a lookup exception is logged and the polygon is
                    // skipped.
                    val colorResId = try {
                        val colorKey = "hotzone_lv_${zone.getOptimizeLevel()}"
                        resources.getIdentifier(colorKey, "color", parentActivity.packageName)
                    } catch (e: Exception) {
                        logException(e)
                        null
                    }

                    colorResId?.let {
                        h3Polygon.fillColor(
                            ContextCompat.getColor(parentActivity, it).getColorWithAlpha(0.5f),
                        )
                        // Filled at 50% alpha so the map stays readable under the cell.
                        hotZonePolygons.add(addPolygon(h3Polygon))
                    }
                }
            }
        } else {
            binding.run {
                zoneInfoBox.hide()
            }

            markers.clearMarkerArray()
            hotZonePolygons.clearPolygonArray()
            baseH3Polygons.clearPolygonArray()
        }
    }

    /**
     * Implemented by the host activity; the street-online button calls onClickStartMeterButton.
     */
    interface OnMeterRideInteractionListener {
        fun onClickStartMeterButton()
    }

    /**
     * updateDriverStatus calls updateContent with the hourly-rental text, or null for any other
     * status.
     */
    interface ReceivingDetailListener {
        fun updateContent(validDate: String?)

        fun updatePosition(ratio: Float)
    }

    companion object
}
