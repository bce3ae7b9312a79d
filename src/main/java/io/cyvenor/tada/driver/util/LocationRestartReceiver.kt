/*
 * Handles one custom restart action by logging and calling LocationUpdatesServiceWorker.start,
 * then returns early when LocationUpdatesService reports it is already running; every other action
 * is ignored.
 */
package io.cyvenor.tada.driver.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.cyvenor.tada.driver.service.LocationUpdatesService
import io.cyvenor.tada.driver.worker.LocationUpdatesServiceWorker
import logging.Logger

class LocationRestartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The action string must match the sender's exactly, or the whole body is skipped without
        // any log.
        if (intent.action == "io.cyvenor.tada.driver.action.RESTART_LOCATION_FGS") {
            Logger.d("LocationRestartReceiver onReceive")

            LocationUpdatesServiceWorker.start(context)

            if (LocationUpdatesService.isRunning()) {
                // already running
                return
            }
            Logger.d("LocationRestartReceiver startForegroundService")
        }
    }
}
