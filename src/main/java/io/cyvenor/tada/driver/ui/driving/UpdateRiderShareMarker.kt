/*
 * Shows the rider's shared location as a map marker. Its icon is a bitmap captured from the
 * fragment's view after the last-update time is written into that view. The first Share state adds
 * the marker, and later ones swap the icon and animate the marker to the new position.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.core.text.HtmlCompat
import app.map.animateMarker
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import io.cyvenor.tada.driver.R

suspend fun DrivingMapFragment.updateRiderShareMarker(it: RideShareState) {
    if (it !is RideShareState.Share) {
        // Only the reference is cleared, so the next Share state adds a fresh marker.
        destinationMarker = null
        return
    }

    val (latLng, lastUpdatedTime) = it

    // Set before captureView so the captured icon shows the new time.
    binding.riderLocationTimeText.text =
        HtmlCompat.fromHtml(
            getString(R.string.location_update_text, lastUpdatedTime),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

    // If capture fails, the marker keeps its old icon and position.
    val bitmap = captureView(binding.root) ?: return
    if (destinationMarker == null) {
        destinationMarker =
            map?.addMarker(
                MarkerOptions()
                    .position(LatLng(latLng.latitude, latLng.longitude))
                    .flat(false)
                    .anchor(0.5f, 0.9f)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .zIndex(0.2f)
            )
    } else {
        destinationMarker?.apply {
            setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            animateMarker(latLng)
        }
    }
}
