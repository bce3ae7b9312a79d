/*
 * Turns heat map points into weighted map coordinates and shows them as a heat map tile overlay on
 * the fragment's map. The first call builds the provider and overlay, and later calls reuse the
 * stored provider. After either path, any pending callback on the fragment is scheduled to run one
 * minute later.
 */
package io.cyvenor.tada.driver.ui.receiving

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.google.maps.android.heatmaps.WeightedLatLng
import io.cyvenor.tada.driver.model.HeatMapModel

suspend fun HeatMapOverlayUpdater(detailFragment: ReceivingDetailFragment, heatMapModels: List<HeatMapModel>) {
    // An empty list returns here, so the current heat map stays as it is and no pending callback
    // is scheduled.
    if (heatMapModels.isEmpty()) return

    val weightedList = heatMapModels.map {
        WeightedLatLng(LatLng(it.latitude, it.longitude), it.intensity)
    }

    // Swapping the data in place keeps the same overlay, and clearing its tile cache makes the map
    // redraw tiles from the new points.
    if (detailFragment.heatmapTileProvider != null) {
        detailFragment.heatmapTileProvider?.setWeightedData(weightedList)
        detailFragment.heatmapOverlay?.clearTileCache()
    } else {
        val provider = HeatmapTileProvider.Builder().weightedData(weightedList).gradient(detailFragment.heatmapGradient).radius(25).build()
        detailFragment.heatmapTileProvider = provider
        // The overlay is added only when the map exists, but the provider is stored either way.
        detailFragment.googleMap?.let { detailFragment.heatmapOverlay = it.addTileOverlay(TileOverlayOptions().tileProvider(provider)) }
    }

    // 1분 뒤 대기 중인 콜백 실행
    detailFragment.pendingCallback?.let { detailFragment.handler.postDelayed(it, 1 * 60 * 1000L) }
}
