/*
 * Shows a delivery ride on a Google map. It follows the driver with fused location updates, places
 * numbered pickup, drop-off or warehouse markers chosen from the ride status and delivery phase,
 * floats "BOX" count labels as views over those markers, and draws the route as a line with a
 * border. Observers on the activity-scoped view models and each location fix call updateMap, which
 * clears and rebuilds the markers list, redraws the labels and fits the camera to the markers plus
 * the last fix. The map arrives asynchronously after onAttach, and map-dependent methods return
 * early until onMapReady stores it. A user gesture clears cameraFollowing, which stops location
 * ticks from rebuilding the map until the slide layout observer sets it again.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.map.animateMarker
import app.messageview.CountView
import com.google.maps.android.PolyUtil
import app.ui.base.BaseActivity
import app.ui.displayHeight
import app.ui.displayWidth
import app.ui.dp2px
import app.ui.logException
import app.ui.toLatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryFlowPhase
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryLocationResponse
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import io.cyvenor.tada.driver.ui.driving.RideStatusState

class DeliveryMapFragment : DeliveryMapFragmentBase(), OnMapReadyCallback {
  /**
   * Null until onMapReady stores the map; every method that draws returns early while it is null.
   */
  private var googleMap: GoogleMap? = null
  /**
   * The driver's arrow marker is kept apart from the markers list, so clearMarkers never removes
   * it. It changes only through replaceLocationMarker.
   */
  private var currentLocationMarker: Marker? = null
  /**
   * The newest fix from locationCallback. updateMap adds it to the camera bounds so the driver
   * stays in view next to the destinations.
   */
  private var lastLocation: Location? = null
  private lateinit var fusedLocationClient: FusedLocationProviderClient
  /**
   * The container for the count labels. updateMarkerLabels draws nothing while it is null.
   */
  var labelLayout: ConstraintLayout? = null
  /**
   * Set in onAttach and used as the context for every CountView label.
   */
  lateinit var parentContext: Context
  /**
   * Keyed by the two DELIVERY_POLYLINE_* constants so drawRoutePolyline can remove the previous
   * route before adding a new one. A value is null when no encoded polyline was given.
   */
  private val polylines = ArrayMap<String, Polyline?>()
  private val deliveryViewModel by activityViewModels<DeliveryViewModel>()
  private val drivingViewModel by activityViewModels<RideStatusState>()
  /**
   * Cleared when the user drags the map. While it is false, a location tick only moves the driver
   * arrow and leaves the markers and the camera alone.
   */
  private var cameraFollowing = true
  /**
   * Each entry is (marker, box count for its label or null, whether the label reads "N BOX"). A
   * null count becomes 0 in updateMarkerLabels.
   */
  private val markers = ArrayList<Triple<Marker, Int?, Boolean>>()

  /**
   * Jumps to the point at CAMERA_ZOOM_LEVEL (16) with no animation.
   */
  private fun moveCameraToLocation(map: GoogleMap, lat: Double, lng: Double, speed: Float, bearing: Float, timestamp: Long) {
    val target = LatLng(lat, lng)
    moveCameraTo(map, target, CAMERA_ZOOM_LEVEL)
  }

  private fun moveCameraTo(map: GoogleMap, point: LatLng, zoom: Float) {
    // moveCamera is instant, unlike the animateCamera calls used for bounds and padding changes.
    map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(point, zoom)))
  }

  /**
   * Removes the old arrow from the map before storing the new one, so at most one driver marker
   * exists. Passing null just clears it.
   */
  internal fun replaceLocationMarker(value: Marker?) {
    this.currentLocationMarker?.remove()
    this.currentLocationMarker = value
  }

  private fun createPolyline(
      googleMap: GoogleMap,
      encodedPolyline: String?,
      color: Int,
      strokeWidth: Float,
      zIndex: Float
  ): Polyline? {
    // Returns null when the fragment has no context or there is no encoded string. Otherwise it
    // decodes the Google encoded-polyline string into points and adds a line with the resolved
    // colour, the width in pixels and the z-index.
    val ctx = context ?: return null
    return if (encodedPolyline != null) {
      val polyline = PolyUtil.decode(encodedPolyline)
      googleMap.addPolyline(PolylineOptions()
          .addAll(polyline)
          .color(ContextCompat.getColor(ctx, color))
          .width(strokeWidth)
          .zIndex(zIndex))
    } else null
  }

  internal fun updateMap() {
    val map = googleMap ?: return
    // The driving view model's current ride wins over the job card ride. Without a ride and a
    // delivery ride, the method returns before the old markers are cleared.
    val rideInfo = drivingViewModel.currentRide.value ?: deliveryViewModel.getJobCardRide().value ?: return
    val deliveryRide = deliveryViewModel.getCurrentDeliveryRide().value ?: return
    // Only the first selected delivery and the first selected location feed the phase-specific
    // marker builders below.
    val deliveryItem = deliveryRide.deliverySelected.firstOrNull()
    val deliveryLocationItem = deliveryRide.deliveryLocationSelected?.firstOrNull()

    // Clear existing markers
    clearMarkers(markers)

    // A pending ride that uses delivery locations shows the whole job. A direct ride marks every
    // location as a direct pickup and adds one marker per drop-off. Any other ride gets one marker
    // per location, placed at the pickup point of that location's first delivery.
    if (deliveryRide.useDeliveryLocation && rideInfo.rideStatusEnum == RideStatus.PENDING) {
      if (deliveryRide.isDirect) {
        // Direct delivery with multiple locations
        deliveryRide.deliveryLocations?.forEachIndexed { locationIdx, location ->
          if (location.location != null) {
            // Passing true for isDirectPickup makes createMarkerOptions use the shared
            // delivery_marker icon, so locationIdx does not change the icon.
            val routeMarker = map.addMarker(createMarkerOptions(
                location.location.latitude,
                location.location.longitude,
                locationIdx,
                false,
                true
            ))
            // With a null count, a job-card direct ride draws no label here, because that label
            // rule needs a count above 0.
            routeMarker?.let { markers.add(Triple(it, null, false)) }
          }
        }

        // Add dropoff markers
        deliveryRide.deliveries.forEachIndexed { idx, delivery ->
          delivery.locationToLatLng?.let {
            // createMarkerOptions adds 1 again, so the first drop-off (idx 0) looks up
            // "delivery_marker_2". If that drawable is missing, it falls back to
            // delivery_marker_0.
            val routeMarker = map.addMarker(createMarkerOptions(
                it.latitude,
                it.longitude,
                idx + 1, // Start from 1 for delivery markers
                false,
                false
            ))
            // Every drop-off is labelled as one box.
            routeMarker?.let { markers.add(Triple(it, 1, false)) }
          }
        }
      } else {
        // The label count is the number of deliveries at the location. isCast is true only when
        // the first delivery's mold reports castDone == false, so a null mold gives false.
        deliveryRide.deliveryLocations?.forEachIndexed { index, deliveryLocation ->
          val firstDelivery = deliveryLocation.deliveries.firstOrNull()
          firstDelivery?.let {
            // Add pickup marker
            val routeMarker = map.addMarker(createMarkerOptions(
                it.locationFromLatLng.latitude,
                it.locationFromLatLng.longitude,
                index,
                false,
                false
            ))
            // Add label for number of deliveries
            routeMarker?.let { marker ->
              markers.add(
                  Triple(
                      marker,
                      deliveryLocation.deliveries.size,
                      it.mold?.castDone == false
                  )
              )
            }
          }
        }
      }
    } else {
      // Phase-specific markers are used for a direct ride, a ride with no target points, or any
      // status other than pending. Only a pending non-direct ride with target points gets one
      // marker per point.
      val targetPointList = rideInfo.targetPointList
      if (deliveryRide.isDirect || targetPointList == null ||
          targetPointList.isEmpty() || rideInfo.rideStatusEnum != RideStatus.PENDING) {
        when (deliveryRide.deliveryPhase) {
          DeliveryPhase.PICKUP -> addPickupMarkers(map, deliveryRide, deliveryLocationItem)
          DeliveryPhase.DROPOFF -> addDropOffMarkers(map, deliveryRide, deliveryItem)
          DeliveryPhase.RETURN -> addReturnMarkers(map, deliveryRide, deliveryLocationItem)
          DeliveryPhase.TRANSFER -> addTransferMarkers(map, deliveryRide, rideInfo)
          else -> {}
        }
      } else {
        // Null points are skipped but still use up an index, so numbering follows list position.
        // For example, [A, null, B] gives A index 0 (delivery_marker_1) and B index 2
        // (delivery_marker_3).
        targetPointList.forEachIndexed { index, targetPoint ->
          targetPoint ?: return@forEachIndexed
          val routeMarker = map.addMarker(createMarkerOptions(
              targetPoint.latitude,
              targetPoint.longitude,
              index,
              false,
              false
          ))
          routeMarker?.let { markers.add(Triple(it, 1, false)) }
        }
      }
    }

    // The bounds cover every marker just placed, plus the driver's last fix when there is one.
    val builder = LatLngBounds.Builder()
    markers.mapNotNull { it.first?.position }.forEach { builder.include(it) }
    lastLocation?.let {
      builder.include(LatLng(it.latitude, it.longitude))
    }

    // Update marker labels after markers are placed
    updateMarkerLabels()

    // Labels are placed with the current projection before the camera moves; the camera move and
    // idle listeners place them again as the animation runs. build() throws when nothing was
    // included, such as no markers and no fix yet, and then the error is logged and the camera
    // stays where it is.
    try {
      val bounds = builder.build()
      animateToBounds(this, map, bounds)
    } catch (e: Exception) {
      e.logException()
    }
  }

  /**
   * Measures the diagonal from the southwest to the northeast corner in metres. For example, a
   * single marker gives zero-size bounds, so the distance 0 is under the limit.
   */
  private fun isBoundsSmallerThan(bounds: LatLngBounds, distanceInMeters: Int): Boolean {
    val results = FloatArray(1)
    Location.distanceBetween(
        bounds.southwest.latitude, bounds.southwest.longitude,
        bounds.northeast.latitude, bounds.northeast.longitude,
        results
    )
    return results[0] < distanceInMeters
  }

  /**
   * Sets the padding to match what the overlays cover, then fits the camera. The top padding is
   * 110dp while the slide layout is off, and the reported slide layout height plus 30dp while it
   * is on. The bottom always leaves room for the driver button plus 30dp. Nothing moves while
   * slideLayoutInfo has no value.
   */
  private fun animateToBounds(fragment: DeliveryMapFragment, map: GoogleMap, bounds: LatLngBounds) {
    val slideLayoutInfo = fragment.drivingViewModel.slideLayoutInfo.value ?: return
    val slideLayoutIsOn = slideLayoutInfo.first
    val slideLayoutHeight = slideLayoutInfo.second

    if (!slideLayoutIsOn) {
      val sidePadding = 15.dp2px(fragment.resources)
      val topPadding = 110.dp2px(fragment.resources)
      val bottomPadding = fragment.resources.getDimensionPixelSize(R.dimen.driver_button_height) + 30.dp2px(fragment.resources)
      map.setPadding(sidePadding, topPadding, sidePadding, bottomPadding)
    } else {
      val sidePadding = 15.dp2px(fragment.resources)
      val topPadding: Int = slideLayoutHeight + 30.dp2px(fragment.resources)
      val bottomPadding = fragment.resources.getDimensionPixelSize(R.dimen.driver_button_height) + 30.dp2px(fragment.resources)
      map.setPadding(sidePadding, topPadding, sidePadding, bottomPadding)
    }

    // Bounds under 100 m across are centred at zoom 16 instead of being fitted. Larger bounds are
    // fitted with an extra 15dp margin when the slide layout is on and 40dp when it is off, on top
    // of the map padding set above.
    val cameraUpdate = if (isBoundsSmallerThan(bounds, 100)) {
      CameraUpdateFactory.newLatLngZoom(bounds.center, CAMERA_ZOOM_LEVEL)
    } else {
      CameraUpdateFactory.newLatLngBounds(bounds, if (slideLayoutIsOn) 15.dp2px(fragment.resources) else 40.dp2px(fragment.resources))
    }

    // DEFAULT_CAMERA_ANIMATION is in milliseconds (600), and no completion callback is passed.
    map.animateCamera(cameraUpdate, DEFAULT_CAMERA_ANIMATION, null)
  }

  /**
   * Picks one drop-off marker. The warehouse drop-off case marks the first delivery's target
   * warehouse with the box icon. The in-use drop-off phase marks the selected delivery's
   * locationTo with a one-box count. Any other case marks the first delivery's previous warehouse.
   * Warehouse markers get a null count.
   */
  private fun addDropOffMarkers(map: GoogleMap, deliveryRide: DeliveryRideModel, deliveryItem: Delivery?) {
    if (deliveryRide.dropOffWareHouseCase) {
      val warehouse = deliveryRide.deliveries.firstOrNull()?.warehouseTarget
      warehouse?.location?.let { location ->
        val routeMarker =
            map.addMarker(createMarkerOptions(location.latitude, location.longitude, 0, true, false))
        routeMarker?.let { markers.add(Triple(it, null, false)) }
      }
    } else if (deliveryRide.deliveryFlowPhase == DeliveryFlowPhase.DROPOFF_INUSE) {
      deliveryItem?.locationTo?.let { location ->
        val routeMarker =
            map.addMarker(createMarkerOptions(location.latitude, location.longitude, 0, false, false))
        routeMarker?.let { markers.add(Triple(it, 1, false)) }
      }
    } else {
      val warehouse = deliveryRide.deliveries.firstOrNull()?.warehousePrevious
      warehouse?.location?.let { location ->
        val routeMarker =
            map.addMarker(createMarkerOptions(location.latitude, location.longitude, 0, true, false))
        routeMarker?.let { markers.add(Triple(it, null, false)) }
      }
    }
  }

  /**
   * Removes and recreates every label on each call. It runs after each rebuild and on every camera
   * move and idle, so labels keep pace with their markers' screen positions.
   */
  private fun updateMarkerLabels() {
    val map = googleMap ?: return
    val deliveryRide = deliveryViewModel.getCurrentDeliveryRide().value ?: return
    val projection = map.projection
    val positionMarker: (Marker?, View) -> Unit = { marker, markerLabel ->
      positionMarkerLabel(projection, marker, markerLabel)
    }
    labelLayout?.apply {
      removeAllViews()

      // Holds only for a direct ride in the pickup in-use or arrived flow phase.
      val isPickupInUse = deliveryRide.isDirect && (
          deliveryRide.deliveryFlowPhase == DeliveryFlowPhase.PICKUP_INUSE ||
              deliveryRide.deliveryFlowPhase == DeliveryFlowPhase.PICKUP_ARRIVED
          )

      markers.forEach { (marker, count, isCast) ->
        val nums = count ?: 0
        // A label is drawn for a job-card ride, except for a direct ride's marker with no count.
        // It is also drawn for a non-job-card ride that is neither a direct pickup in progress nor
        // any warehouse case. For example, in a job-card direct ride a drop-off with count 1 shows
        // "1 BOX", while its null-count location markers show nothing.
        if ((deliveryRide.jobCardCase && (!deliveryRide.isDirect || nums > 0)) ||
            (!deliveryRide.jobCardCase && !isPickupInUse &&
                !deliveryRide.pickUpWareHouseCase &&
                !deliveryRide.dropOffWareHouseCase &&
                !deliveryRide.returnWareHouseCase)
        ) {
          val markerLabel = CountView(parentContext)
          // A cast marker shows "N BOX" in place of its number.
          markerLabel.count = if (isCast) "N BOX" else "$nums BOX"
          addView(markerLabel)
          // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth and measuredHeight are set
          // before positionMarkerLabel reads them.
          markerLabel.measure(0, 0)
          positionMarker(marker, markerLabel)
        }
      }
    }
  }

  /**
   * Centres the label horizontally on the marker's screen point and raises it by three label
   * heights. For example, point (200, 500) with an 80x20 label gives x=160 and y=440.
   */
  private fun positionMarkerLabel(projection: Projection, marker: Marker?, markerLabel: View) {
    if (marker == null) return

    markerLabel.elevation = 0f
    val markerPoint: Point = projection.toScreenLocation(marker.position)
    markerLabel.apply {
      x = markerPoint.x.toFloat() - measuredWidth / 2
      y = markerPoint.y.toFloat() - measuredHeight * 3
    }
  }

  /**
   * In the pickup in-use or arrived phase, it marks the first delivery of the selected location at
   * its locationFrom. A non-direct ride labels that marker with the location's delivery count; a
   * direct ride gets the shared direct icon and no count. Any other pickup phase marks the target
   * warehouse with the box icon.
   */
  private fun addPickupMarkers(map: GoogleMap, deliveryRide: DeliveryRideModel, deliveryLocationItem: DeliveryLocationResponse?) {
    if (deliveryRide.deliveryFlowPhase == DeliveryFlowPhase.PICKUP_INUSE ||
        deliveryRide.deliveryFlowPhase == DeliveryFlowPhase.PICKUP_ARRIVED) {
      deliveryLocationItem?.deliveries?.firstOrNull()?.let { delivery ->
        val routeMarker =
            map.addMarker(createMarkerOptions(delivery.locationFrom.latitude, delivery.locationFrom.longitude, 0, false, deliveryRide.isDirect))
        routeMarker?.let { markers.add(Triple(it, if (!deliveryRide.isDirect) deliveryLocationItem.deliveries.size else null, delivery.mold?.castDone == false)) }
      }
    } else {
      val warehouse = deliveryRide.deliveries.firstOrNull()?.warehouseTarget
      warehouse?.location?.let { location ->
        val routeMarker =
            map.addMarker(createMarkerOptions(location.latitude, location.longitude, 0, true, false))
        routeMarker?.let { markers.add(Triple(it, null, false)) }
      }
    }
  }

  /**
   * The return warehouse case marks the target warehouse. The in-use return phase marks the
   * selected location's first pickup point, labelled with that location's delivery count. Any
   * other case marks the previous warehouse.
   */
  private fun addReturnMarkers(map: GoogleMap, deliveryRide: DeliveryRideModel, deliveryLocationItem: DeliveryLocationResponse?) {
    if (deliveryRide.returnWareHouseCase) {
      val warehouse = deliveryRide.deliveries.firstOrNull()?.warehouseTarget
      warehouse?.location?.let { location ->
        val routeMarker =
            map.addMarker(createMarkerOptions(location.latitude, location.longitude, 0, true, false))
        routeMarker?.let { markers.add(Triple(it, null, false)) }
      }
    } else if (deliveryRide.deliveryFlowPhase == DeliveryFlowPhase.RETURN_INUSE) {
      deliveryLocationItem?.deliveries?.firstOrNull()?.locationFrom?.let { location ->
        val routeMarker =
            map.addMarker(createMarkerOptions(location.latitude, location.longitude, 0, false, false))
        routeMarker?.let { markers.add(Triple(it, deliveryLocationItem.deliveries.size, false)) }
      }
    } else {
      val warehouse = deliveryRide.deliveries.firstOrNull()?.warehousePrevious
      warehouse?.location?.let { location ->
        val routeMarker =
            map.addMarker(createMarkerOptions(location.latitude, location.longitude, 0, true, false))
        routeMarker?.let { markers.add(Triple(it, null, false)) }
      }
    }
  }

  /**
   * The branches are checked in order, so a pending ride shows both warehouses whatever its flow
   * phase. There, isWarehouse is false: the previous warehouse uses the shared direct icon
   * (isPreview) and the target uses delivery_marker_2. During the warehouse pickup phases, only
   * the previous warehouse is shown with the box icon. Every other case shows only the target
   * warehouse.
   */
  private fun addTransferMarkers(map: GoogleMap, deliveryRide: DeliveryRideModel, ride: RideModel) {
    when {
      ride.rideStatusEnum == RideStatus.PENDING -> {
        deliveryRide.deliveries.firstOrNull()?.also { delivery ->
          delivery.warehousePrevious?.location?.let { location ->
            createWarehouseMarker(map, this, deliveryRide, location, 0, false, isPreview = true)
                ?.let { markers.add(it) }
          }
          delivery.warehouseTarget?.location?.let { location ->
            createWarehouseMarker(map, this, deliveryRide, location, 1, false, isPreview = false)
                ?.let { markers.add(it) }
          }
        }
      }

      deliveryRide.deliveryFlowPhase == DeliveryFlowPhase.TRANSFER_PICKUP_WAREHOUSE ||
          deliveryRide.deliveryFlowPhase == DeliveryFlowPhase.TRANSFER_PICKUP_ARRIVED_WAREHOUSE -> {
        deliveryRide.deliveries.firstOrNull()?.also { delivery ->
          delivery.warehousePrevious?.location?.let { location ->
            createWarehouseMarker(map, this, deliveryRide, location, 0, true, isPreview = false)
                ?.let { markers.add(it) }
          }
        }
      }

      else -> {
        deliveryRide.deliveries.firstOrNull()?.also { delivery ->
          delivery.warehouseTarget?.location?.let { location ->
            createWarehouseMarker(map, this, deliveryRide, location, 0, true, isPreview = false)
                ?.let { markers.add(it) }
          }
        }
      }
    }
  }

  /**
   * isPreview becomes createMarkerOptions' isDirectPickup flag. The label count is always
   * deliveryRide.count, and the result is null when addMarker returns null.
   */
  private fun createWarehouseMarker(
      map: GoogleMap,
      fragment: DeliveryMapFragment,
      deliveryRide: DeliveryRideModel,
      location: io.cyvenor.tada.driver.model.response.Location,
      markerIndex: Int,
      isWarehouse: Boolean,
      isPreview: Boolean
  ): Triple<Marker, Int?, Boolean>? {
    return map.addMarker(
        fragment.createMarkerOptions(
            location.latitude,
            location.longitude,
            markerIndex,
            isWarehouse,
            isPreview
        )
    )?.run { Triple(this, deliveryRide.count, false) }
  }

  /**
   * Recomputes the padding from dimension resources when the slide layout changes, then animates
   * back to the old centre so it stays centred in the new visible area.
   */
  internal fun refreshCameraPadding() {
    googleMap?.let {
      val slideLayoutInfo = drivingViewModel.slideLayoutInfo.value ?: return
      val slideLayoutIsOn = slideLayoutInfo.first
      val slideLayoutHeight = slideLayoutInfo.second
      // Read before setPadding so the same geographic point can be re-centred after the padding
      // changes.
      val cameraTarget = it.cameraPosition.target

      if (!slideLayoutIsOn) {
        // Normal padding when slideLayout is off
        it.setPadding(
            resources.getDimensionPixelSize(R.dimen.map_padding_horizontal),
            resources.getDimensionPixelSize(R.dimen.map_padding_top),
            resources.getDimensionPixelSize(R.dimen.map_padding_horizontal),
            resources.getDimensionPixelSize(R.dimen.driver_button_height) +
                resources.getDimensionPixelSize(R.dimen.map_bottom_layout_margin)
        )
      } else {
        it.setPadding(
            resources.getDimensionPixelSize(R.dimen.map_padding_horizontal),
            slideLayoutHeight + resources.getDimensionPixelSize(R.dimen.map_grey_layout_top_padding),
            resources.getDimensionPixelSize(R.dimen.map_padding_horizontal),
            resources.getDimensionPixelSize(R.dimen.driver_button_height) +
                resources.getDimensionPixelSize(R.dimen.map_bottom_layout_margin)
        )
      }

      it.animateCamera(CameraUpdateFactory.newLatLng(cameraTarget), DEFAULT_CAMERA_ANIMATION, null)
    }
  }

  /**
   * Removes each marker from the map before emptying the list, so no map marker is left without an
   * entry.
   */
  private fun clearMarkers(list: ArrayList<Triple<Marker, Int?, Boolean>>) {
    list.forEach { it.first.remove() }
    list.clear()
  }

  /**
   * Measures the view with AT_MOST specs bounded by the display size, lays it out at the origin
   * and draws it into an ARGB_8888 bitmap of its measured size. requireActivity throws if the
   * fragment is detached.
   */
  private fun viewToBitmap(view: View): Bitmap {
    val activity = requireActivity()
    view.measure(
        View.MeasureSpec.makeMeasureSpec(activity.displayWidth(), View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(activity.displayHeight(), View.MeasureSpec.AT_MOST)
    )
    val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    view.draw(canvas)
    return bitmap
  }

  internal fun drawRoutePolyline(encodedPolyline: String?) {
    val ctx = context ?: return
    val map = googleMap ?: return
    // Removing both old lines first keeps repeated calls from stacking routes. A null polyline
    // only clears the route.
    polylines[DELIVERY_POLYLINE_ORDER]?.remove()
    polylines[DELIVERY_POLYLINE_ORDER_BORDER]?.remove()
    // The 4dp line at z -1 sits over a 5dp border at z -1.1, leaving about 0.5dp of border on each
    // side. Both sit below overlays at the default z-index of 0.
    polylines.put(DELIVERY_POLYLINE_ORDER, createPolyline(map, encodedPolyline, R.color.order_route_indicator_color, 4.dp2px(ctx).toFloat(), -1f))
    polylines.put(DELIVERY_POLYLINE_ORDER_BORDER, createPolyline(map, encodedPolyline, R.color.order_route_indicator_border_color, 5.dp2px(ctx).toFloat(), -1.1f))
  }

  private fun createMarkerOptions(lat: Double, lng: Double, index: Int, isWareHouse: Boolean, isDirectPickup: Boolean): MarkerOptions {
    val markerOptions = MarkerOptions().position(LatLng(lat, lng))
    // Without a context, the options keep only the position, so the default pin is shown.
    val ctx = context ?: return markerOptions

    // Choosing the icon: a warehouse inflates marker_box and renders it to a bitmap; a direct
    // pickup uses delivery_marker; any other marker looks up "delivery_marker_" followed by index
    // + 1. For example, index 2 gives delivery_marker_3.
    val icon = if (isWareHouse) {
      val view = LayoutInflater.from(ctx).inflate(R.layout.marker_box, null)
      BitmapDescriptorFactory.fromBitmap(viewToBitmap(view))
    } else {
      if (isDirectPickup) {
        ContextCompat.getDrawable(ctx, R.drawable.delivery_marker)?.toBitmapOrNull()?.let { bitmap ->
          BitmapDescriptorFactory.fromBitmap(bitmap)
        }
      } else {
        val resId = try {
          // getIdentifier returns 0 when no such drawable exists, and the lookup then falls back
          // to delivery_marker_0.
          resources.getIdentifier(
              "delivery_marker_${index + 1}",
              "drawable",
              ctx.packageName
          ).takeIf { it != 0 } ?: resources.getIdentifier(
              "delivery_marker_0",
              "drawable",
              ctx.packageName
          )
        } catch (e: Exception) {
          e.logException()
          null
        }

        // If both lookups yield 0, or the lookup threw, no icon is set and the default pin is
        // used.
        resId?.takeIf { it != 0 }?.let {
          BitmapDescriptorFactory.fromResource(it)
        }
      }
    }
    icon?.let { markerOptions.icon(it) }

    return markerOptions
  }

  internal fun getRoutePolyLine(): RoutePolyLineResponse? {
    return deliveryViewModel.getCurrentRoutePolyLine().value
  }

  /**
   * Lazy, so requestLocationUpdates and removeLocationUpdates receive the same callback instance.
   */
  private val locationCallback by lazy {
    object : LocationCallback() {
      override fun onLocationResult(locationResult: LocationResult) {
        // Only the newest location in a batch is used.
        val location = locationResult.locations.lastOrNull() ?: return
        lastLocation = location
        val marker = currentLocationMarker
        // The first fix creates a flat arrow rotated to the bearing and centred on the point, then
        // rebuilds at once so the bounds include the driver.
        if (marker == null) {
          // Add new marker
          replaceLocationMarker(googleMap?.addMarker(
              MarkerOptions()
                  .position(LatLng(location.latitude, location.longitude))
                  .flat(true)
                  .rotation(location.bearing)
                  .anchor(0.5f, 0.5f)
                  .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.delivery_direction)))
          ))
          updateMap()
        } else {
          // Animate existing marker
          marker.animateMarker(location)

          // Refresh the map while the camera follows the driver
          if (cameraFollowing) {
            updateMap()
          }
        }
      }
    }
  }

  /**
   * Every observer is tied to viewLifecycleOwner, so none fires after the view is destroyed.
   */
  private fun observeViewModels() {
    drivingViewModel.slideLayoutInfo.observeSafely(viewLifecycleOwner) { layoutInfo ->
      if (layoutInfo != null) {
        // When third is true, only the padding is refreshed. Otherwise following is turned back on
        // and updateMap rebuilds the markers and fits the camera again.
        if (layoutInfo.third) {
          refreshCameraPadding()
        } else {
          cameraFollowing = true
          updateMap()
        }
      }
    }

    deliveryViewModel.getCurrentDeliveryRide().observeSafely(viewLifecycleOwner) {
      if (it != null) {
        updateMap()
        // Both ride observers redraw the route from the polyline already cached in the view model,
        // so a ride change shows the stored route at once.
        getRoutePolyLine()?.let { routePolyLineItem ->
          routePolyLineItem.encodedPolyline?.let { polyline: String ->
            drawRoutePolyline(polyline)
          }
        }
      }
    }

    deliveryViewModel.getJobCardRide().observeSafely(viewLifecycleOwner) {
      if (it != null) {
        updateMap()
        getRoutePolyLine()?.let { routePolyLineItem ->
          routePolyLineItem.encodedPolyline?.let { polyline: String ->
            drawRoutePolyline(polyline)
          }
        }
      }
    }

    deliveryViewModel.getCurrentRoutePolyLine().observeSafely(viewLifecycleOwner) {
      if (it != null) {
        // Redraws the route whenever a new non-null polyline response arrives, even if its encoded
        // string is null.
        drawRoutePolyline(it.encodedPolyline)
      }
    }
  }

  /**
   * Map loading starts at attach. Until onMapReady runs, updateMap and the drawing methods do
   * nothing.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    parentContext = context
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    getMapAsync(this)
  }

  /**
   * Stores the map, applies the style and initial padding, and wires the camera listeners before
   * centring on the current location. If that location fails or there is no delivery activity, it
   * centres on the city at CITY_ZOOM_LEVEL.
   */
  override fun onMapReady(map: GoogleMap) {
    val deliveryActivity = activity as? DeliveryActivity
    googleMap = map
    // Only SecurityException is caught here; any other error from this setup propagates.
    try {
      map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
      map.isBuildingsEnabled = true
      map.isMyLocationEnabled = false
      map.uiSettings.isMapToolbarEnabled = false
      map.isIndoorEnabled = false
      // The top padding leaves room for the slide layout's height, or 0 when it has not been
      // reported yet.
      map.setPadding(
          resources.getDimensionPixelSize(R.dimen.map_padding_horizontal),
          resources.getDimensionPixelSize(R.dimen.map_grey_layout_top_padding) +
              (drivingViewModel.slideLayoutInfo.value?.second ?: 0),
          resources.getDimensionPixelSize(R.dimen.map_padding_horizontal),
          resources.getDimensionPixelSize(R.dimen.driver_button_height) +
              resources.getDimensionPixelSize(R.dimen.map_bottom_layout_margin)
      )
    } catch (e: java.lang.SecurityException) {
      e.logException(e.message)
    }

    map.setOnCameraMoveStartedListener { reason: Int ->
      when (reason) {
        // Only user gestures stop following. Camera moves started by the code keep it on.
        GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> cameraFollowing = false
        GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> {}
      }
    }
    // The labels are plain views rather than map markers, so they are moved again on every camera
    // move and idle.
    map.setOnCameraIdleListener { updateMarkerLabels() }
    map.setOnCameraMoveListener { updateMarkerLabels() }

    if (deliveryActivity != null) {
      deliveryActivity.getCurrentLocation(
          deliveryActivity,
          onFailure = {
            moveCameraTo(
                map,
                drivingViewModel.region.toLatLng(drivingViewModel.city),
                CITY_ZOOM_LEVEL
            )
          },
          onSuccess = { lat, lng, speed, bearing, timestamp ->
            moveCameraToLocation(map, lat, lng, speed, bearing, timestamp)
          }
      )
    } else {
      moveCameraTo(
          map,
          drivingViewModel.region.toLatLng(drivingViewModel.city),
          CITY_ZOOM_LEVEL
      )
    }
  }

  override fun onStart() {
    super.onStart()
    context?.let {
      // Without fine location permission, no updates are requested. lastLocation and the arrow
      // then stay null, and the bounds cover only the destinations.
      if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        // Asks for high-accuracy fixes every 1000 ms, delivered on the main looper so the callback
        // can change the map directly.
        fusedLocationClient.requestLocationUpdates(
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build(),
            locationCallback,
            Looper.getMainLooper(),
        )
      }
    }
  }

  override fun onStop() {
    super.onStop()
    // Stops updates whenever the fragment stops; onStart requests them again.
    fusedLocationClient.removeLocationUpdates(locationCallback)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registered here because viewLifecycleOwner exists only once the view has been created.
    observeViewModels()
  }

  /**
   * Zoom 16 is used for single points and tight bounds, zoom 12 for the city fallback, and 600 is
   * the animation length in milliseconds.
   */
  companion object {
    private const val DELIVERY_POLYLINE_ORDER = "DELIVERY_POLYLINE_ORDER"
    private const val DELIVERY_POLYLINE_ORDER_BORDER = "DELIVERY_POLYLINE_ORDER_BORDER"
    private const val CAMERA_ZOOM_LEVEL = 16f
    private const val CITY_ZOOM_LEVEL = 12f
    private const val DEFAULT_CAMERA_ANIMATION = 600
  }
}

// Observes non-null values; when showLoading is set, Resource values toggle the progress and the given views
private inline fun <T> LiveData<T>.observeSafely(
    owner: LifecycleOwner,
    showLoading: Boolean = false,
    vararg views: View,
    crossinline onChanged: (T) -> Unit
) {
  // Null values never reach onChanged. Every call in this file keeps showLoading false, so only
  // this null filter applies to them.
  observe(owner, Observer { value ->
    if (value != null) {
      if (showLoading && value is Resource<*>) {
        // Finds the hosting BaseActivity for either an activity owner or a fragment owner. Any
        // other owner skips the progress handling.
        val baseActivity = when (owner) {
          is BaseActivity -> owner
          is Fragment -> if (owner.activity is BaseActivity) owner.activity as BaseActivity else null
          else -> null
        }
        if (baseActivity != null) {
          // SUCCESS and ERROR hide the progress and enable the views. LOADING shows it and
          // disables them until a later result.
          when (value.status) {
            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
              baseActivity.hideProgress()
              views.forEach { view -> view.isEnabled = true }
            }
            ResourceStatus.LOADING -> {
              baseActivity.showProgress()
              views.forEach { view -> view.isEnabled = false }
            }
          }
        }
      }
      // Runs after the progress state is updated, so the handler sees the views already enabled or
      // disabled.
      onChanged(value)
    }
  })
}
