package io.cyvenor.tada.driver.ui.driving

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.location.FusedLocationClientFactory
import app.models.VehicleType
import app.ui.binding.RiderLocationBinding
import app.ui.dp2px
import app.ui.logException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location3.LocationClient

/**
 * The driving screen's map: the driver's position, the ride's pick-up and destination markers,
 * the route to the current target and, while the rider shares it, the rider's position. The
 * camera follows the driver and the ride until the driver drags the map.
 */
class DrivingMapFragment : DrivingBaseMapFragment(), OnMapReadyCallback {

    val viewModel: DrivingViewModel by activityViewModels()

    var map: GoogleMap? = null

    internal lateinit var fusedLocationClient: LocationClient

    var lastLocation: Location? = null

    var locationMarker: Marker? = null

    /** The rider's shared position. */
    var destinationMarker: Marker? = null

    /** Cleared by a drag on the map, set again when the activity asks the camera to follow. */
    var autoCamera: Boolean = true

    val routePolylines = mutableListOf<Polyline>()

    /** The view the rider's marker is drawn from. */
    val binding: RiderLocationBinding by lazy(LazyThreadSafetyMode.NONE) { RiderLocationBinding.inflate(layoutInflater) }

    private val rideMarkers = mutableListOf<Marker>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fusedLocationClient = FusedLocationClientFactory.createClient(context)
        getMapAsync(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch { ObserveViewModelLifecycle(viewLifecycleOwner, state, this@DrivingMapFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveRouteViewLifecycle(this@DrivingMapFragment, state, this@DrivingMapFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveLiveRouteViewLifecycle(this@DrivingMapFragment, state, this@DrivingMapFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { this@DrivingMapFragment.watchLocationOnLifecycle(state, this@DrivingMapFragment) }
        viewLifecycleOwner.lifecycleScope.launch { this@DrivingMapFragment.watchViewModelOnLifecycle(state, this@DrivingMapFragment) }
        viewLifecycleOwner.lifecycleScope.launch { RiderShareLocationCollector(this@DrivingMapFragment)(this) }
        viewModel.slideLayoutInfo.observe(viewLifecycleOwner, ResourceStateObserver(false, viewLifecycleOwner, emptyArray(), this))
        viewModel.nextRide.observe(viewLifecycleOwner, RideResourceObserver(false, viewLifecycleOwner, emptyArray(), this))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        try {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
            googleMap.isMyLocationEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.isIndoorEnabled = false
        } catch (e: SecurityException) {
            e.logException(e.message)
        }
        updateMapPadding()
        googleMap.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) autoCamera = false
        }
        lastLocation?.let { updateLocationMarker(it) }
        drawRideMarkers()
    }

    /**
     * Pads the map so the slide layout at the top and the swipe button at the bottom cover none
     * of what the camera fits.
     */
    fun updateMapPadding() {
        val googleMap = map ?: return
        val slideLayoutInfo = viewModel.slideLayoutInfo.value
        val top = if (slideLayoutInfo?.first == true) {
            slideLayoutInfo.second + resources.getDimensionPixelSize(R.dimen.map_grey_layout_top_padding)
        } else {
            resources.getDimensionPixelSize(R.dimen.map_padding_top)
        }
        googleMap.setPadding(
            resources.getDimensionPixelSize(R.dimen.map_padding_horizontal),
            top,
            resources.getDimensionPixelSize(R.dimen.map_padding_horizontal),
            resources.getDimensionPixelSize(R.dimen.driver_button_height) +
                resources.getDimensionPixelSize(R.dimen.map_bottom_layout_margin),
        )
    }

    /** The camera goes to the driver alone only when there is no ride target to show with it. */
    fun isMoveToMyLocation(): Boolean = lastLocation != null && viewModel.currentRide.value?.targetLocation == null

    fun zoomToMyLocation() {
        val location = lastLocation ?: return
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), CAMERA_ZOOM_LEVEL))
    }

    fun updateLocationMarker(location: Location) {
        val googleMap = map ?: return
        locationMarker?.remove()
        locationMarker = googleMap.addMarker(
            MarkerOptions()
                .position(LatLng(location.latitude, location.longitude))
                .flat(true)
                .rotation(location.bearing)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.ic_driver_car_marker)))
        )
        if (autoCamera) drawRideMarkers()
    }

    /**
     * Marks the pick-up until the rider is on board and the destination from then on, and, while
     * the camera follows, fits the driver and the current target in view.
     */
    fun drawRideMarkers() {
        val googleMap = map ?: return
        rideMarkers.forEach { it.remove() }
        rideMarkers.clear()
        val ride: RideModel = viewModel.currentRide.value ?: return
        val inUse = ride.rideStatusEnum >= RideStatus.INUSE
        val point = if (inUse) ride.destination else ride.pickUp
        val icon = if (inUse) R.drawable.ic_marker_destination else R.drawable.ic_marker_pickup
        point?.let {
            googleMap.addMarker(
                MarkerOptions()
                    .position(LatLng(it.latitude, it.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(icon))
            )?.let(rideMarkers::add)
        }
        if (!autoCamera) return
        val builder = LatLngBounds.Builder()
        var count = 0
        lastLocation?.let { builder.include(LatLng(it.latitude, it.longitude)); count++ }
        ride.targetLocation?.let { builder.include(LatLng(it.latitude, it.longitude)); count++ }
        if (count == 0) return
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0))
    }

    /** Asks the view model for the road route; it comes back through the route flow. */
    fun requestRoute(vehicleType: VehicleType, origin: LatLng, destination: LatLng) {
        viewModel.requestRoute(vehicleType, origin, destination)
    }

    /**
     * Draws the road route and the dotted legs from the pick-up and to the destination, replacing
     * the route drawn before.
     */
    fun drawRoutePolylines(roadPolyLine: String, pickUpPolyLine: String?, destinationPolyLine: String?) {
        val googleMap = map ?: return
        val ctx = context ?: return
        routePolylines.forEach { it.remove() }
        routePolylines.clear()
        drawPolyline(googleMap, PolyUtil.decode(roadPolyLine), R.color.arranged_remain_route, 5.dp2px(ctx).toFloat(), -1.0f)?.let(routePolylines::add)
        listOfNotNull(pickUpPolyLine, destinationPolyLine).forEach { encoded ->
            drawPolyline(googleMap, PolyUtil.decode(encoded), R.color.raised_arranged_remain_route, 2.dp2px(ctx).toFloat(), -1.0f)?.let(routePolylines::add)
        }
    }

    fun drawPolyline(googleMap: GoogleMap, points: List<LatLng>, color: Int, width: Float, zIndex: Float): Polyline? {
        val ctx = context ?: return null
        return googleMap.addPolyline(
            PolylineOptions()
                .addAll(points)
                .color(ContextCompat.getColor(ctx, color))
                .width(width)
                .zIndex(zIndex)
        )
    }

    /** Draws a laid-out copy of the view into a bitmap; null when the view has no size. */
    fun captureView(view: View): Bitmap? {
        val metrics = resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST),
        )
        if (view.measuredWidth == 0 || view.measuredHeight == 0) return null
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    companion object {
        private const val CAMERA_ZOOM_LEVEL = 16f
    }
}

internal fun currentRideAction(mapFragment: DrivingMapFragment): suspend (RideModel?) -> Unit =
    { mapFragment.handleRideUpdate(it) }

internal fun routeAction(mapFragment: DrivingMapFragment): suspend (EncodedPolyLine) -> Unit =
    { mapFragment.drawRoadRoute(it) }

internal fun liveRouteAction(mapFragment: DrivingMapFragment): PolylineEmitter = PolylineEmitter(mapFragment)

internal fun riderShareLocationAction(mapFragment: DrivingMapFragment, scope: CoroutineScope): suspend (RideShareState) -> Unit =
    { state -> scope.launch { mapFragment.updateRiderShareMarker(state) } }
