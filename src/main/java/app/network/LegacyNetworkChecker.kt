/*
 * Provides the same connected/disconnected Flow below API 24, where the default-network callback
 * is unavailable. Each collection sends an initial state read from the active NetworkInfo. It then
 * watches every network matching a default NetworkRequest and records each one's state in a shared
 * map guarded by lock. The callback reads and writes that map, and the close handler clears it
 * after unregistering.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LegacyNetworkChecker(context: Context) : NetworkStateSource {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * Maps each seen network to whether it is up. onLost reports connected only if some other
     * recorded network is still true.
     */
    val networkStates = mutableMapOf<Network, Boolean>()
    val lock = Any()

    override val networkStateFlow: Flow<Boolean> = callbackFlow {
        val cm = connectivityManager ?: return@callbackFlow
        val activeNetworkInfo: NetworkInfo? = cm.activeNetworkInfo
        channel.trySend(activeNetworkInfo?.isConnectedOrConnecting ?: false) // 初始状态

        val networkCallback = LegacyNetworkCallback(this@LegacyNetworkChecker, this)
        val networkRequest = NetworkRequest.Builder().build()

        cm.registerNetworkCallback(networkRequest, networkCallback)

        awaitClose {
            cm.unregisterNetworkCallback(networkCallback)
            synchronized(lock) { networkStates.clear() }
        }

    }


    class LegacyNetworkCallback(
        private val checker: LegacyNetworkChecker,
        private val producer: ProducerScope<Boolean>
    ) :
        ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            synchronized(checker.lock) {
                checker.networkStates[network] = true
                producer.channel.trySend(true)
            }
        }

        override fun onLost(network: Network) {
            synchronized(checker.lock) {
                checker.networkStates[network] = false
                // For example, if Wi-Fi and cellular are both available and Wi-Fi is lost,
                // cellular is still true, so true is sent rather than false.
                val connected = checker.networkStates.values.any { it }
                producer.channel.trySend(connected)
            }
        }
    }

}
