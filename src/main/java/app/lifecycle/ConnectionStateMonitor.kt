/*
 * Tracks whether the device has a usable network and notifies subscribed NetworkListener objects
 * of changes. On Android O and later a ConnectivityCallback is registered as the default network
 * callback, and on older versions a ConnectivityReceiver is registered; both end in setConnected.
 * If registration throws, a one-shot retry is scheduled with a delay that grows after each
 * failure, until registration succeeds or unregisterNetworkCallback stops the timer.
 */
package app.lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.VisibleForTesting
import app.json.TimeoutScheduler
import logging.Logger

/**
 * Subscription calls are delegated to broadcaster, which also delivers the connect and disconnect
 * events.
 */
class ConnectionStateMonitor(
    private val cm: ConnectivityManager,
    private val broadcaster: Broadcaster<NetworkListener> = Broadcaster(false),
) : SubscriptionBroadcaster<NetworkListener> by broadcaster {
    /**
     * Test hook: when preCallbackRegistered returns false, registerCallbackOrReceiver skips
     * registration, and onCallbackRegistered runs after each successful registration.
     */
    interface ConnectionCallback {
        fun preCallbackRegistered(): Boolean
        fun onCallbackRegistered()
    }

    /**
     * One lazy instance, so unregister and register calls all act on the object
     * ConnectivityManager holds.
     */
    private val networkCallback: ConnectivityCallback by lazy { ConnectivityCallback() }
    private val connectivityReceiver by lazy { ConnectivityReceiver() }
    /**
     * Null until the first check. The setter ignores repeats and broadcasts only non-null values:
     * null to true sends onNetworkConnected, while true to null stores null silently.
     */
    private var connectedState: Boolean? = null
        set(value) {
            if (field == value) return
            field = value
            value?.let { if (it) broadcastConnected() else broadcastDisconnected() }
        }

    val isConnected: Boolean?
        get() = connectedState

    /**
     * Set true when either registration path succeeds, and read to decide whether a retry is
     * needed.
     */
    @VisibleForTesting
    internal var callbackRegistered = false

    @VisibleForTesting
    internal var networkCallBackTimer: TimeoutScheduler? = null

    /**
     * Each failed retry adds callbackRetryDurationIncrement, so successive retries wait 10 000, 20
     * 000, 30 000 and so on.
     */
    @VisibleForTesting
    internal var callbackRetryDuration = 10_000L

    @VisibleForTesting
    internal var callbackRetryDurationIncrement = 10_000L
    internal var testCallback: ConnectionCallback? = null

    // callbacks to Broadcaster
    private fun broadcastConnected() {
        Logger.dev("broadcastNetworkConnected")
        broadcaster.broadcast { onNetworkConnected() }
    }

    private fun broadcastDisconnected() {
        Logger.dev("broadcastNetworkDisconnected")
        broadcaster.broadcast { onNetworkDisconnected() }
    }

    // callbacks to this class
    @VisibleForTesting
    internal fun checkNetworkState(networkCapabilities: NetworkCapabilities? = null) {
        Logger.dev("checkNetworkState. current state: $connectedState")
        // The capabilities from onCapabilitiesChanged are used when given; otherwise the active
        // network is queried, and having no network counts as offline. Being online needs both
        // INTERNET and VALIDATED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connected: Boolean = networkCapabilities?.isOnline
                ?: (
                    cm.activeNetwork
                        ?.let { cm.getNetworkCapabilities(it) }
                        ?.isOnline == true
                    )
            setConnected(connected)
        } else {
            // A null or not-connected activeNetworkInfo gives false, and an exception is logged
            // and leaves the state unchanged.
            try {
                setConnected(cm.activeNetworkInfo?.isConnected?.takeIf { it } ?: false)
            } catch (e: Exception) {
                Logger.warn(e)
            }
        }
    }

    /**
     * On failure, any pending timer is stopped so only one retry stays pending, and then
     * retryRegistration is scheduled once with the current callbackRetryDuration.
     */
    fun registerNetworkCallback(context: Context) {
        Logger.dev("registerNetworkCallback")
        registerCallbackOrReceiver(context)
        if (!callbackRegistered) {
            Logger.dev("registerNetworkCallback. register failed")
            networkCallBackTimer?.stop(true)
            TimeoutScheduler(
                "a", callbackRetryDuration, callbackRetryDuration, false, { retryRegistration(context) },
            ).also { networkCallBackTimer = it }.once()
        }
    }

    /**
     * If registration succeeded in the meantime, only the timer is dropped; otherwise the delay is
     * lengthened before trying again.
     */
    private fun retryRegistration(context: Context) {
        if (callbackRegistered) {
            networkCallBackTimer?.stop(true)
            networkCallBackTimer = null
        } else {
            callbackRetryDuration += callbackRetryDurationIncrement
            registerNetworkCallback(context)
        }
    }

    private fun registerCallbackOrReceiver(context: Context) {
        if (testCallback?.preCallbackRegistered() == false) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Unregistering first keeps repeated calls from registering the same callback twice,
            // which ConnectivityManager rejects; the failure when nothing is registered yet is
            // ignored.
            runCatching { cm.unregisterNetworkCallback(this.networkCallback) }
                .onFailure { Logger.dev("unregister fails: ${it.message}") }
            // If registration throws, the following lines are skipped, so callbackRegistered and
            // the timer keep their previous values.
            runCatching {
                Logger.dev("registerDefaultNetworkCallback")
                cm.registerDefaultNetworkCallback(this.networkCallback)
                callbackRegistered = true
                networkCallBackTimer?.stop(true)
                networkCallBackTimer = null
                testCallback?.onCallbackRegistered()
            }.onFailure { error ->
                when (error) {
                    is SecurityException -> Logger.error(
                        "NetworkCallback register fails: ${error.message}. Auto-reconnection may not work.",
                    )

                    else -> Logger.error(
                        "NetworkCallback register fails: ${error.message}. Auto-reconnection may not work.",
                    )
                }
            }
        } else {
            runCatching { context.unregisterReceiver(this.connectivityReceiver) }
                .onFailure { Logger.dev("unregister fails: ${it.message}") }
            runCatching {
                context.registerReceiver(
                    this.connectivityReceiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                )
                callbackRegistered = true
                networkCallBackTimer?.stop(true)
                networkCallBackTimer = null
                testCallback?.onCallbackRegistered()
            }.onFailure { error ->
                Logger.error("NetworkReceiver register fails: ${error.message}. Auto-reconnection may not work.")
            }
        }
    }

    internal fun setConnected(newValue: Boolean?) {
        if (this.connectedState == newValue) return
        this.connectedState = newValue
    }

    /**
     * Stops the timer first so no pending retry re-registers afterwards; unregister failures are
     * logged and swallowed.
     */
    fun unregisterNetworkCallback(context: Context) {
        networkCallBackTimer?.stop(true)
        networkCallBackTimer = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cm.unregisterNetworkCallback(this.networkCallback)
            } else {
                context.unregisterReceiver(this.connectivityReceiver)
            }
        } catch (error: Exception) {
            Logger.debug("unregisterNetworkCallback fails: ${error.message}")
        }
    }

    /**
     * Capability changes are checked from the new capabilities without re-querying, and losing the
     * network sets the state to false directly.
     */
    @VisibleForTesting
    inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network, networkCapabilities: NetworkCapabilities,
        ) {
            Logger.dev(
                "onCapabilitiesChanged: ${isConnected}, hasInternet: ${
                    networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET,
                    )
                }, network validated: ${
                    networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                    )
                }",
            )
            checkNetworkState(networkCapabilities)
        }

        override fun onLost(network: Network) {
            Logger.dev("Network lost : $network")
            setConnected(false)
        }
    }

    /**
     * Ignores the intent's contents and re-queries through checkNetworkState.
     */
    @VisibleForTesting
    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkNetworkState()
        }
    }
}
