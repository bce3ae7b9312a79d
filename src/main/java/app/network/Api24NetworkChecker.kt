/*
 * Exposes connectivity as a cold Flow of booleans for API 24 and later. Each collection sends the
 * current state once, registers a default-network callback that sends true on onAvailable and
 * false on onLost, and unregisters it when the collector cancels.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class Api24NetworkChecker(context: Context) : NetworkStateSource {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    override val networkStateFlow: Flow<Boolean> = callbackFlow {
        val cm = connectivityManager ?: return@callbackFlow
        channel.trySend(cm.activeNetwork != null) // 初始状态

        val callback = DefaultNetworkCallback(this)
        // The default-network callback follows only the system's default network, so one boolean
        // can track it without per-network bookkeeping.
        cm.registerDefaultNetworkCallback(callback)

        awaitClose {
            cm.unregisterNetworkCallback(callback)
        }
    }

    class DefaultNetworkCallback(private val producer: ProducerScope<Boolean>) :
        ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            producer.channel.trySend(true)
        }

        override fun onLost(network: Network) {
            producer.channel.trySend(false)
        }
    }

}
