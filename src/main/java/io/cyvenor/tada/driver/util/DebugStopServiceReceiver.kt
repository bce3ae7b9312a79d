/*
 * Handles a broadcast by writing one debug log line; it reads neither the context nor the intent.
 */
package io.cyvenor.tada.driver.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger

class DebugStopServiceReceiver : BroadcastReceiver() {

    override fun onReceive(ctx: Context, i: Intent) {
        Logger.d("DebugStopServiceReceiver onReceive")
    }
}
