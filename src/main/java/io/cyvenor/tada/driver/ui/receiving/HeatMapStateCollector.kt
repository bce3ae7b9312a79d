/*
 * Turns each emitted OnlineStatus into changes to the fragment's heatmap button, fetch loop, map
 * resources and camera.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.FlowCollector

internal class HeatMapStateCollector(private val fragment: ReceivingDetailFragment) :
    FlowCollector<OnlineStatus> {
    override suspend fun emit(value: OnlineStatus) {
        fragment.updateHeatmapButton(value)
        // When on, it stops following location before moving to the default camera; when off, it
        // follows again and moves to my location.
        if (value.isOn) {
            fragment.startFetchLoop()
            fragment.followMyLocation = false
            fragment.moveCameraToDefault()
        } else {
            fragment.releaseMapResources()
            fragment.followMyLocation = true
            fragment.moveCameraToMyLocation()
        }
    }
}
