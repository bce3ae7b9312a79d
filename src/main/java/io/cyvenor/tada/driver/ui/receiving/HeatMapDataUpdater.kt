/*
 * Converts heat map points into weighted coordinates and shows them on the fragment's map, reusing
 * its tile provider when one exists. It then schedules the fragment's pending runnable to run
 * again one minute later.
 */
package io.cyvenor.tada.driver.ui.receiving

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.google.maps.android.heatmaps.WeightedLatLng
import io.cyvenor.tada.driver.model.HeatMapModel

class HeatMapDataUpdater(
    private val fragment: ReceivingDetailFragment
) : suspend (List<HeatMapModel>) -> Unit {
    override suspend fun invoke(list: List<HeatMapModel>) {
        // An empty list keeps the current heat map and skips the rescheduling below.
        if (list.isEmpty()) {
            return
        }
        val latLng = list.map { model ->
            WeightedLatLng(
                LatLng(model.latitude, model.longitude),
                model.intensity
            )
        }
        with(fragment) {
            // Updated data only appears after the overlay's cached tiles are cleared.
            if (heatMapProvider != null) {
                heatMapProvider?.setWeightedData(latLng)
                heatMapOverlay?.clearTileCache()
            } else {
                HeatmapTileProvider.Builder()
                    .weightedData(latLng)
                    .gradient(gradient)
                    .radius(50)
                    .build().let { provider ->
                        heatMapProvider = provider
                        // With no map yet, the provider is still stored, so later calls take the
                        // update branch above.
                        googleMap?.let { map ->
                            heatMapOverlay = map.addTileOverlay(TileOverlayOptions().tileProvider(provider))
                        }
                    }
            }
            pendingRunnable?.let { runnable ->
                handler.postDelayed(
                    runnable,
                    60000L
                )
            }
        }
    }
}
