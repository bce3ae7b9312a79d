/*
 * Draws a delivery job on a Google Map: the driver's car marker driven by fused location updates,
 * a two-layer route polyline from the view model, stop and warehouse markers chosen by ride status
 * and delivery phase, and floating "BOX" count labels placed over those markers inside
 * labelLayout. The host pushes ride data and slide-panel size through the RideSlideListener
 * callbacks, which store them in viewModel.mapInfo and then call updateMap. updateMap rebuilds the
 * shared markerEntries list and fits the camera to it. updateJobCardLabels re-reads that list on
 * every camera move. Nothing is drawn until onMapReady has set googleMap and mapInfo holds slide
 * visibility, slide height, ride and delivery.
 */
package io.cyvenor.tada.driver.ui.delivery.jobcard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.map.animateMarker
import app.messageview.CountView
import com.google.maps.android.PolyUtil
import app.ui.displayHeight
import app.ui.displayWidth
import app.ui.dp2px
import app.ui.logException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import delivery.jobcard.BaseJobCardMapFragment
import delivery.jobcard.RideSlideListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryFlowPhase
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryLocationResponse
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Receives the map through getMapAsync (OnMapReadyCallback) and ride and slide-panel changes from
 * the host screen (RideSlideListener), all funnelled into updateMap.
 */
@Suppress("PrivatePropertyName")
class DeliveryJobCardMapFragment : BaseJobCardMapFragment(), OnMapReadyCallback, RideSlideListener {

    companion object {
        /**
         * Zoom used by fitBounds instead of fitting bounds when the bounds diagonal is under 100 m
         * (see isSmallBounds).
         */
        private const val DELIVERY_LOCATION_ZOOM_LEVEL = 16.0f
        /**
         * Keys into polylines for the coloured route line and the wider border line drawn beneath
         * it.
         */
        private const val DELIVERY_JOB_CARD_POLYLINE_ORDER = "DELIVERY_JOB_CARD_POLYLINE_ORDER"
        private const val DELIVERY_JOB_CARD_POLYLINE_ORDER_BORDER =
            "DELIVERY_JOB_CARD_POLYLINE_ORDER_BORDER"
        /**
         * Zoom for the first camera placement in moveCameraToTarget.
         */
        private const val CAMERA_MAX_LEVEL = 12.0f
        /**
         * Edge padding in dp (converted with dp2px in fitBounds) for newLatLngBounds when the
         * slide is hidden; the next constant is used when it is visible.
         */
        private const val BLANK_SPACE_PX = 40
        private const val BLANK_SPACE_WITH_SLIDE_PX = 15
    }

    /**
     * Holds mapInfo (slide visibility and height, ride, delivery) and the target-route flow that
     * this fragment reads.
     */
    private val viewModel by viewModels<DeliveryJobCardMapViewModel>()

    /**
     * Null until onMapReady; every drawing method returns early or does nothing while it is null.
     */
    private var googleMap: GoogleMap? = null

    // Replacing the marker removes the previous one from the map
    private var currentMarker: Marker? = null
        set(value) {
            field?.remove()
            field = value
        }
    /**
     * Latest fix from the location callback, added to the camera bounds in updateMap so the car
     * stays in view.
     */
    private var lastLocation: Location? = null

    /**
     * Lazy so the very same callback instance reaches both requestLocationUpdates and
     * removeLocationUpdates; removal only matches that instance.
     */
    private val locationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the newest fix in a batch is used; an empty batch is ignored.
                val currentLocation = locationResult.locations.lastOrNull() ?: return
                lastLocation = currentLocation
                // Once the car marker exists it is animated to the new fix, and the camera is
                // refitted only while autoFollow is on.
                currentMarker?.let {
                    it.animateMarker(currentLocation)
                    if (autoFollow) {
                        updateMap()
                    }
                } ?: run {
                    val latLng = LatLng(currentLocation.latitude, currentLocation.longitude)

                    currentMarker = googleMap?.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .flat(true)
                            .rotation(currentLocation.bearing)
                            .anchor(0.5f, 0.5f)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    BitmapFactory.decodeResource(resources, R.drawable.ic_driver_car_marker)
                                )
                            )
                    )

                    // The first fix always refits the camera, even after the user has dragged the
                    // map.
                    updateMap()
                }
            }
        }
    }

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Cleared when the user drags the map (REASON_GESTURE) and set again in onSlideHeightChanged;
     * controls whether location updates refit the camera.
     */
    private var autoFollow = true
    /**
     * Keyed by the two polyline constants so updateRoutePolyline can remove the previous lines
     * before adding new ones.
     */
    private val polylines = ArrayMap<String, Polyline?>()

    /**
     * One entry per drawn stop marker: the marker, its box count (null means no count), and
     * whether the count is still unknown, which is shown as "N BOX". It is cleared and refilled by
     * every updateMap call and read by updateJobCardLabels.
     */
    private val markerEntries = arrayListOf<Triple<Marker?, Int?, Boolean /*isPackWaiting*/>>()

    /**
     * Set by the host; count labels are skipped while it is null.
     */
    var labelLayout: ConstraintLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The client must exist before onStart requests updates; the map arrives later in
        // onMapReady.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Setting isMyLocationEnabled can throw SecurityException; the exception is logged and any
        // settings after the throwing call are skipped. The built-in location dot is off because
        // the fragment draws its own car marker.
        try {
            googleMap?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.map_style
                )
            )
            googleMap?.isBuildingsEnabled = true
            googleMap?.isMyLocationEnabled = false
            googleMap?.uiSettings?.isMapToolbarEnabled = false
            googleMap?.isIndoorEnabled = false
        } catch (e: SecurityException) {
            logException(e, e.message)
        }

        // Only gestures stop auto-follow, so the camera moves made by fitBounds and
        // updateMapPadding leave it on.
        googleMap?.setOnCameraMoveStartedListener {
            when (it) {
                GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                    autoFollow = false
                }
            }
        }

        // Labels are plain views in screen coordinates, so they must be re-projected on every
        // camera-move frame and once more at idle.
        googleMap?.setOnCameraIdleListener {
            updateJobCardLabels()
        }

        googleMap?.setOnCameraMoveListener {
            updateJobCardLabels()
        }
    }

    override fun onStart() {
        super.onStart()
        val context = context
        // Updates are requested only with fine location granted; without it no car marker appears
        // and lastLocation stays null. The interval is 1000 ms, and callbacks are delivered on the
        // main looper, so marker and map calls run on the UI thread.
        if (context != null && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.requestLocationUpdates(
                LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000)
                    .build(),
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with the request in onStart so updates stop while the fragment is not visible.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing if onMapReady has not run yet, because googleMap is still null then.
        moveCameraToTarget()
        observeViewModel()
        // Starts the route request; its result arrives through the flow collected in
        // observeViewModel.
        viewModel.getTargetRoute()
    }

    /**
     * A slide height change turns auto-follow back on and refits with animation.
     */
    override fun onSlideHeightChanged(slideVisible: Boolean, height: Int) {
        viewModel.updateSlideInfo(slideVisible, height)
        autoFollow = true
        updateMap(true)
    }

    /**
     * Re-renders from the data already stored in mapInfo.
     */
    override fun onRender() {
        updateMap()
    }

    override fun onRideUpdated(ride: RideModel, deliveryRide: DeliveryRideModel) {
        // Stored first because updateMap reads the ride from viewModel.mapInfo.
        viewModel.updateRide(ride, deliveryRide)
        updateMap()
    }

    /**
     * Adjusts padding and re-centres the camera without rebuilding markers or refitting bounds.
     */
    override fun onPaddingChanged(slideVisible: Boolean, height: Int) {
        viewModel.updateSlideInfo(slideVisible, height)
        updateMapPadding(slideVisible, height)
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is STARTED and restarts on each return;
            // collectLatest drops the handling of a response once a newer one arrives, and null
            // responses are skipped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getTargetRouteResponse().collectLatest {
                    it?.let { updateRoutePolyline(it.encodedPolyline) }
                }
            }
        }
    }

    /**
     * Centres on the view model's target point at zoom 12 before any markers are fitted.
     */
    private fun moveCameraToTarget() {
        googleMap?.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(
                    viewModel.getLatLng(), CAMERA_MAX_LEVEL
                )
            )
        )
    }

    private fun updateRoutePolyline(encodedPolyLine: String?) {
        // If the fragment is detached or the map is not ready, the old lines are left in place.
        val context = context ?: return
        val googleMap = googleMap ?: return
        // Both previous lines are removed first so repeated route responses do not stack lines on
        // the map.
        polylines[DELIVERY_JOB_CARD_POLYLINE_ORDER]?.remove()
        polylines[DELIVERY_JOB_CARD_POLYLINE_ORDER_BORDER]?.remove()

        polylines[DELIVERY_JOB_CARD_POLYLINE_ORDER] = createPolyline(
            googleMap = googleMap,
            encodedPolyLine = encodedPolyLine,
            colorId = io.cyvenor.tada.driver.R.color.polyline_order,
            width = 4.dp2px(context).toFloat(),
            zIndex = -1f
        )

        // The border is 1 dp wider and has a lower zIndex (-1.1 against -1), so it is drawn under
        // the fill and shows as an outline; both sit below overlays with the default zIndex 0.
        polylines[DELIVERY_JOB_CARD_POLYLINE_ORDER_BORDER] = createPolyline(
            googleMap = googleMap,
            encodedPolyLine = encodedPolyLine,
            colorId = io.cyvenor.tada.driver.R.color.polyline_order_border,
            width = 5.dp2px(context).toFloat(),
            zIndex = -1.1f
        )
    }

    /**
     * Decodes the encoded polyline string into LatLng points with PolyUtil and adds one styled
     * line. Returns null and draws nothing when detached or when there is no encoded string.
     */
    private fun createPolyline(
        googleMap: GoogleMap,
        encodedPolyLine: String?,
        @ColorRes colorId: Int,
        width: Float,
        zIndex: Float
    ): Polyline? {
        val context = context ?: return null
        encodedPolyLine ?: return null
        return googleMap.addPolyline(
            PolylineOptions()
                .addAll(PolyUtil.decode(encodedPolyLine))
                .color(ContextCompat.getColor(context, colorId))
                .width(width)
                .zIndex(zIndex)
        )
    }

    /**
     * Clears and rebuilds all stop markers from mapInfo, then fits the camera to them plus the
     * car. It returns early until the map and all four mapInfo fields are set. animateMove chooses
     * an animated camera change over an instant one.
     */
    private fun updateMap(animateMove: Boolean = false) {
        val gMap = googleMap ?: return
        val mapInfo = viewModel.mapInfo
        val visible = mapInfo.slideVisible ?: return
        val slideLayoutHeight = mapInfo.slideHeight ?: return
        val rideModel = mapInfo.ride ?: return
        val deliveryRideModel = mapInfo.delivery ?: return

        val selectedDelivery =
            deliveryRideModel.deliverySelected.firstOrNull()
        val selectedLocation =
            deliveryRideModel.deliveryLocationSelected?.firstOrNull()

        // Cleared before any branch runs, so a phase that adds nothing leaves only the car in the
        // bounds.
        clearMarkers(markerEntries)

        // Pending ride using delivery locations. In the direct case, each delivery location gets a
        // destination-icon marker with a null count, then each delivery with a drop point gets a
        // numbered marker with count 1. Delivery 0 is passed index 1, and createMarkerOptions adds
        // 1, so it gets drawable delivery_marker_2.
        if (deliveryRideModel.useDeliveryLocation && rideModel.rideStatusEnum == RideStatus.PENDING) {
            if (deliveryRideModel.isDirect) {
                deliveryRideModel.deliveryLocations?.forEachIndexed { index, it ->
                    it.location?.let {
                        val marker = gMap.addMarker(
                            createMarkerOptions(
                                lat = it.latitude,
                                lng = it.longitude,
                                index = index,
                                isWareHouse = false,
                                isDirectPickup = true
                            )
                        )
                        markerEntries.add(Triple(marker, null, false))
                    }
                }
                deliveryRideModel.deliveries.forEachIndexed { index, delivery ->
                    val location = delivery.locationToLatLng
                    location?.let {
                        val marker = gMap.addMarker(
                            createMarkerOptions(
                                lat = it.latitude,
                                lng = it.longitude,
                                index = index + 1,
                                isWareHouse = false,
                                isDirectPickup = false
                            )
                        )
                        markerEntries.add(Triple(marker, 1, false))
                    }
                }
            } else {
                // Non-direct case: one marker per location, placed at its first delivery's pickup
                // point, counting all deliveries there. A location with no deliveries gets no
                // marker. Location i uses delivery_marker_{i+1}.
                deliveryRideModel.deliveryLocations?.forEachIndexed { index, item ->
                    item.deliveries.firstOrNull()?.let { delivery ->
                        val mold = delivery.mold
                        val marker = gMap.addMarker(
                            createMarkerOptions(
                                lat = delivery.locationFromLatLng.latitude,
                                lng = delivery.locationFromLatLng.longitude,
                                index = index,
                                isWareHouse = false,
                                isDirectPickup = false
                            )
                        )
                        markerEntries.add(
                            Triple(marker, item.deliveries.size, mold != null && !mold.castDone)
                        )
                    }
                }
            }
        } else {
            // Otherwise, a pending non-direct ride with target points gets one numbered marker per
            // point. Null points are skipped but still use up their index.
            val markers = rideModel.targetPointList
            if (!deliveryRideModel.isDirect && !markers.isNullOrEmpty() && rideModel.rideStatusEnum == RideStatus.PENDING) {
                markers.forEachIndexed { index, location ->
                    location ?: return@forEachIndexed
                    val marker = gMap.addMarker(
                        createMarkerOptions(
                            location.latitude, location.longitude, index, false, false
                        )
                    )
                    markerEntries.add(Triple(marker, 1, false))
                }
            } else when (deliveryRideModel.deliveryPhase) {
                DeliveryPhase.PICKUP -> {
                    addPickupMarkers(gMap, deliveryRideModel, selectedLocation)
                }
                DeliveryPhase.DROPOFF -> {
                    addDropOffMarkers(
                        gMap = gMap,
                        deliveryRideModel = deliveryRideModel,
                        selectedDelivery = selectedDelivery,
                    )
                }
                DeliveryPhase.RETURN -> {
                    addReturnMarkers(gMap, deliveryRideModel, selectedLocation)
                }
                DeliveryPhase.TRANSFER -> {
                    addTransferMarkers(gMap, deliveryRideModel, rideModel)
                }
                else -> {}
            }
        }

        // Bounds are built from the stop markers plus the car's last fix. If nothing was included,
        // build() throws IllegalStateException, which the catch below logs, and the camera is not
        // moved.
        val bounds = LatLngBounds.Builder()
        markerEntries.forEach {
            it.first?.position?.let {
                bounds.include(it)
            }
        }

        lastLocation?.let {
            bounds.include(LatLng(it.latitude, it.longitude))
        }

        // Labels are placed for the current camera first; the camera listeners move them again as
        // the camera changes.
        updateJobCardLabels()

        try {
            fitBounds(
                bounds.build(),
                visible,
                slideLayoutHeight,
                animateMove,
            )
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Removes every label view and adds a fresh CountView for each qualifying entry in
     * markerEntries, placed over its marker by projecting the marker's position to screen pixels.
     * It runs on every camera-move frame.
     */
    private fun updateJobCardLabels() {
        val googleMap = googleMap ?: return
        val deliveryRideModel = viewModel.mapInfo.delivery ?: return

        val projection = googleMap.projection

        // Centres the label horizontally on the marker and puts its top three label heights above
        // the marker's point. Example: a label 40 px tall over a marker at y=500 gets y=380.
        fun View.position(marker: Marker) {
            elevation = 0f
            val screenLocation = projection.toScreenLocation(marker.position)
            x = screenLocation.x.toFloat() - measuredWidth / 2
            y = screenLocation.y.toFloat() - measuredHeight * 3
        }
        val layout = labelLayout ?: return
        layout.removeAllViews()

        // True for a direct ride while the driver is heading to, or has arrived at, pickup.
        val isDirectPickup =
            deliveryRideModel.isDirect && (deliveryRideModel.deliveryFlowPhase == DeliveryFlowPhase.PICKUP_INUSE
                || deliveryRideModel.deliveryFlowPhase == DeliveryFlowPhase.PICKUP_ARRIVED)

        markerEntries.forEach {
            // A null count is treated as 0.
            val count = it.second ?: 0
            val marker = it.first ?: return@forEach
            // With jobCardCase, every entry gets a label except direct rides with count <= 0; the
            // null-count destination markers of direct rides therefore get none. Without
            // jobCardCase, labels appear only outside direct pickup and outside all three
            // warehouse cases. Example: jobCardCase, non-direct, count 3 gives "3 BOX".
            if ((deliveryRideModel.jobCardCase && !(deliveryRideModel.isDirect && count <= 0)) ||
                (!deliveryRideModel.jobCardCase && !isDirectPickup && !deliveryRideModel.pickUpWareHouseCase &&
                    !deliveryRideModel.dropOffWareHouseCase && !deliveryRideModel.returnWareHouseCase)
            ) {
                val countView = CountView(requireContext())
                countView.count = if (it.third) "N BOX" else "$count BOX"
                layout.addView(countView)
                // Measured before positioning, because position() uses measuredWidth and
                // measuredHeight.
                countView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )

                countView.position(marker)
            }
        }
    }

    /**
     * During pickup in progress or arrived, a single marker goes at the selected location's first
     * delivery pickup point. Direct rides use the destination icon and a null count, so no label
     * is shown in jobCardCase. In any other pickup phase, a warehouse marker goes at the first
     * delivery's warehouseTarget.
     */
    private fun addPickupMarkers(
        gMap: GoogleMap,
        deliveryRideModel: DeliveryRideModel,
        selectedLocation: DeliveryLocationResponse?,
    ) {
        when (deliveryRideModel.deliveryFlowPhase) {
            DeliveryFlowPhase.PICKUP_INUSE,
            DeliveryFlowPhase.PICKUP_ARRIVED,
            -> {
                selectedLocation?.deliveries?.firstOrNull()?.let {
                    val mold = it.mold
                    val marker = gMap.addMarker(
                        createMarkerOptions(
                            it.locationFrom.latitude,
                            it.locationFrom.longitude,
                            0,
                            isWareHouse = false,
                            isDirectPickup = deliveryRideModel.isDirect
                        )
                    )

                    selectedLocation.deliveries?.let {
                        val count = if (deliveryRideModel.isDirect) null else it.size
                        markerEntries.add(
                            Triple(marker, count, mold != null && !mold.castDone)
                        )
                    }
                }
            }
            else -> {
                val location =
                    deliveryRideModel.deliveries.firstOrNull()?.warehouseTarget?.location
                location?.let {
                    val marker = gMap.addMarker(
                        createMarkerOptions(
                            it.latitude, it.longitude, 0, isWareHouse = true, isDirectPickup = false
                        )
                    )
                    markerEntries.add(Triple(marker, null, false))
                }
            }
        }
    }

    /**
     * A drop-off warehouse case marks the first delivery's warehouseTarget. While drop-off is in
     * progress, the selected delivery's drop point is marked with count 1. Otherwise, the first
     * delivery's warehousePrevious is marked. Each case adds at most one entry.
     */
    private fun addDropOffMarkers(
        gMap: GoogleMap,
        deliveryRideModel: DeliveryRideModel,
        selectedDelivery: Delivery?,
    ) {
        if (deliveryRideModel.dropOffWareHouseCase) {
            val location =
                deliveryRideModel.deliveries.firstOrNull()?.warehouseTarget?.location
            location?.let {
                val marker = gMap.addMarker(
                    createMarkerOptions(
                        it.latitude, it.longitude, 0, isWareHouse = true, isDirectPickup = false
                    )
                )
                markerEntries.add(Triple(marker, null, false))
            }
        } else if (deliveryRideModel.deliveryFlowPhase == DeliveryFlowPhase.DROPOFF_INUSE) {
            selectedDelivery?.locationTo?.let { location ->
                location.let {
                    val marker = gMap.addMarker(
                        createMarkerOptions(
                            it.latitude,
                            it.longitude,
                            0,
                            isWareHouse = false,
                            isDirectPickup = false
                        )
                    )
                    markerEntries.add(Triple(marker, 1, false))
                }
            }
        } else {
            val location =
                deliveryRideModel.deliveries.firstOrNull()?.warehousePrevious?.location
            location?.let {
                val marker = gMap.addMarker(
                    createMarkerOptions(
                        it.latitude, it.longitude, 0, isWareHouse = true, isDirectPickup = false
                    )
                )
                markerEntries.add(Triple(marker, null, false))
            }
        }
    }

    /**
     * Mirrors addDropOffMarkers: a return warehouse case marks warehouseTarget; while the return
     * is in progress, the selected location's first pickup point is marked with that location's
     * delivery count; otherwise warehousePrevious is marked.
     */
    private fun addReturnMarkers(
        gMap: GoogleMap,
        deliveryRideModel: DeliveryRideModel,
        selectedLocation: DeliveryLocationResponse?,
    ) {
        if (deliveryRideModel.returnWareHouseCase) {
            val location =
                deliveryRideModel.deliveries.firstOrNull()?.warehouseTarget?.location
            location?.let {
                val marker = gMap.addMarker(
                    createMarkerOptions(
                        it.latitude, it.longitude, 0, isWareHouse = true, isDirectPickup = false
                    )
                )
                markerEntries.add(Triple(marker, null, false))
            }
        } else if (deliveryRideModel.deliveryFlowPhase == DeliveryFlowPhase.RETURN_INUSE) {
            selectedLocation?.deliveries?.firstOrNull()?.locationFrom?.let { location ->
                location.let {
                    val marker = gMap.addMarker(
                        createMarkerOptions(
                            it.latitude,
                            it.longitude,
                            0,
                            isWareHouse = false,
                            isDirectPickup = false
                        )
                    )
                    selectedLocation.deliveries?.let {
                        markerEntries.add(Triple(marker, it.size, false))
                    }
                }
            }
        } else {
            val location =
                deliveryRideModel.deliveries.firstOrNull()?.warehousePrevious?.location
            location?.let {
                val marker = gMap.addMarker(
                    createMarkerOptions(
                        it.latitude, it.longitude, 0, isWareHouse = true, isDirectPickup = false
                    )
                )
                markerEntries.add(Triple(marker, null, false))
            }
        }
    }

    /**
     * For a pending transfer, the previous warehouse is marked with the destination icon (index 0)
     * and the target warehouse with a numbered icon (index 1, so delivery_marker_2). Afterwards a
     * single warehouse-icon marker is shown: the previous warehouse while going to or waiting at
     * it, the target warehouse otherwise. Every entry carries deliveryRideModel.count.
     */
    private fun addTransferMarkers(
        gMap: GoogleMap,
        deliveryRideModel: DeliveryRideModel,
        rideModel: RideModel
    ) {
        if (rideModel.rideStatusEnum == RideStatus.PENDING) {
            deliveryRideModel.deliveries.firstOrNull()?.let { delivery ->
                delivery.warehousePrevious?.location?.let {
                    markerEntries.add(createMarkerEntry(gMap, deliveryRideModel, it, 0, false, true))
                }
                delivery.warehouseTarget?.location?.let {
                    markerEntries.add(
                        createMarkerEntry(
                            gMap,
                            deliveryRideModel,
                            it,
                            1,
                            isWareHouse = false,
                            isCircle = false
                        )
                    )
                }
            }
        } else if (deliveryRideModel.deliveryFlowPhase == DeliveryFlowPhase.TRANSFER_PICKUP_WAREHOUSE || deliveryRideModel.deliveryFlowPhase == DeliveryFlowPhase.TRANSFER_PICKUP_ARRIVED_WAREHOUSE) {
            deliveryRideModel.deliveries.firstOrNull()?.warehousePrevious?.location?.let {
                markerEntries.add(createMarkerEntry(gMap, deliveryRideModel, it, 0, true, false))
            }
        } else {
            deliveryRideModel.deliveries.firstOrNull()?.warehouseTarget?.location?.let {
                markerEntries.add(createMarkerEntry(gMap, deliveryRideModel, it, 0, true, false))
            }
        }
    }

    /**
     * Adds one marker and wraps it in an entry with the ride-level count and the unknown-count
     * flag off; isCircle is passed through as isDirectPickup, which selects the destination icon.
     */
    private fun createMarkerEntry(
        gMap: GoogleMap,
        deliveryRideModel: DeliveryRideModel,
        location: io.cyvenor.tada.driver.model.response.Location,
        index: Int,
        isWareHouse: Boolean,
        isCircle: Boolean,
    ): Triple<Marker?, Int?, Boolean> {
        return Triple(
            gMap.addMarker(
                createMarkerOptions(
                    location.latitude, location.longitude, index, isWareHouse, isCircle
                )
            ),
            deliveryRideModel.count,
            false
        )
    }

    /**
     * Measures the southwest-to-northeast diagonal in metres. A single point gives 0, so it counts
     * as small and fitBounds zooms to 16 on it.
     */
    private fun isSmallBounds(bounds: LatLngBounds): Boolean {
        val distance = FloatArray(1)
        Location.distanceBetween(
            bounds.southwest.latitude, bounds.southwest.longitude,
            bounds.northeast.latitude, bounds.northeast.longitude, distance
        )
        return distance[0] < 100
    }

    /**
     * Top padding is the action bar height when the slide is hidden, or the additional action bar
     * height plus the slide height when it is shown. The camera is then animated over 600 ms to
     * its current target, so the map re-centres within the new padding.
     */
    private fun updateMapPadding(visible: Boolean, slideLayoutHeight: Int) {
        val map = googleMap ?: return
        val latLng = map.cameraPosition.target
        if (!visible) {
            with(map) {
                setPadding(
                    resources.getDimensionPixelSize(io.cyvenor.tada.driver.R.dimen.cover_sub_padding),
                    resources.getDimensionPixelSize(R.dimen.action_bar_height),
                    resources.getDimensionPixelSize(io.cyvenor.tada.driver.R.dimen.cover_sub_padding),
                    resources.getDimensionPixelSize(R.dimen.slide_height_final_job) +
                        resources.getDimensionPixelSize(io.cyvenor.tada.driver.R.dimen.map_padding)
                )
            }
        } else {
            with(map) {
                setPadding(
                    resources.getDimensionPixelSize(io.cyvenor.tada.driver.R.dimen.cover_sub_padding),
                    resources.getDimensionPixelSize(R.dimen.action_bar_additional_height) + slideLayoutHeight,
                    resources.getDimensionPixelSize(io.cyvenor.tada.driver.R.dimen.cover_sub_padding),
                    resources.getDimensionPixelSize(R.dimen.slide_height_final_job) +
                        resources.getDimensionPixelSize(io.cyvenor.tada.driver.R.dimen.map_padding)
                )
            }
        }
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 600, null)
    }

    /**
     * Takes each marker off the map, then empties the list so labels are not drawn for removed
     * markers.
     */
    private fun clearMarkers(markerEntries: ArrayList<Triple<Marker?, Int?, Boolean /*isPackWaiting*/>>) {
        markerEntries.forEach {
            it.first?.remove()
        }
        markerEntries.clear()
    }

    /**
     * Padding is set before the camera update so the fit uses only the area between the top
     * (action bar or slide) and the bottom sheet. Example: slide visible, height 300 px, density
     * 2: top padding = 300 + 60 = 360 px.
     */
    private fun fitBounds(
        bounds: LatLngBounds,
        visible: Boolean,
        layoutHeight: Int,
        animateMove: Boolean
    ) {
        val map = googleMap ?: return
        if (!visible) {
            map.setPadding(
                15.dp2px(resources),
                110.dp2px(resources),
                15.dp2px(resources),
                resources.getDimensionPixelSize(R.dimen.slide_height_final_job) + 30.dp2px(
                    resources
                )
            )
        } else {
            map.setPadding(
                15.dp2px(resources),
                layoutHeight + 30.dp2px(resources),
                15.dp2px(resources),
                resources.getDimensionPixelSize(R.dimen.slide_height_final_job) + 30.dp2px(
                    resources
                )
            )
        }

        // Tiny bounds are centred at a fixed zoom; all others are fitted with 15 dp (slide
        // visible) or 40 dp (hidden) of extra edge space.
        val camera = if (isSmallBounds(bounds)) {
            CameraUpdateFactory.newLatLngZoom(
                bounds.center, DELIVERY_LOCATION_ZOOM_LEVEL
            )
        } else {
            CameraUpdateFactory
                .newLatLngBounds(
                    bounds,
                    if (visible) BLANK_SPACE_WITH_SLIDE_PX.dp2px(resources) else BLANK_SPACE_PX.dp2px(
                        resources
                    )
                )
        }

        // Exceptions from the camera update propagate to updateMap's catch.
        if (animateMove) {
            map.animateCamera(camera, 600, null)
        } else {
            map.moveCamera(camera)
        }
    }

    /**
     * Renders an unattached view to a bitmap by measuring it at most to display size, laying it
     * out at the origin and drawing it onto an ARGB_8888 canvas. A view that measures to zero
     * width or height makes createBitmap throw IllegalArgumentException.
     */
    private fun viewToBitmap(view: View): Bitmap {
        val activity = requireActivity()

        view.measure(
            View.MeasureSpec.makeMeasureSpec(activity.displayWidth(), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(activity.displayHeight(), View.MeasureSpec.AT_MOST)
        )

        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Sets the position and picks the icon. Warehouses use an inflated layout rendered to a
     * bitmap, direct pickups use the destination drawable, and all other markers use the drawable
     * named delivery_marker_{index+1}. Without a context, only the position is set and the map's
     * default icon is used.
     */
    private fun createMarkerOptions(
        lat: Double,
        lng: Double,
        index: Int,
        isWareHouse: Boolean,
        isDirectPickup: Boolean
    ): MarkerOptions {
        val markerOptions = MarkerOptions()
            .position(LatLng(lat, lng))
        val context = context ?: return markerOptions

        if (isWareHouse) {
            val layoutInflater = LayoutInflater.from(context)
            val markerView = layoutInflater.inflate(
                io.cyvenor.tada.driver.R.layout.sample_custom_view_to_bitmap,
                null,
            )

            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerView)))
        } else if (isDirectPickup) {
            ContextCompat.getDrawable(
                context,
                io.cyvenor.tada.driver.R.drawable.ic_destination_marker
            )?.toBitmapOrNull()?.let {
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        it
                    )
                )
            }
        } else {
            (index + 1).run {
                try {
                    // Example: index 2 looks up delivery_marker_3; getIdentifier returns 0 when no
                    // such drawable exists.
                    var containerId: Int? = resources.getIdentifier(
                        "delivery_marker_$this",
                        "drawable",
                        context.packageName
                    )

                    // Falls back to delivery_marker_0 for numbers that have no drawable of their
                    // own.
                    if (containerId == 0) {
                        containerId = resources.getIdentifier(
                            "delivery_marker_0",
                            "drawable",
                            context.packageName
                        )
                    }
                    containerId
                } catch (e: Exception) {
                    logException(e)
                    null
                }
            }?.takeIf {
                // If the fallback is also missing or the lookup threw, no icon is set and the
                // default marker is shown.
                it != 0
            }?.let {
                markerOptions.icon(
                    BitmapDescriptorFactory.fromResource(it)
                )
            }
        }
        return markerOptions
    }
}
