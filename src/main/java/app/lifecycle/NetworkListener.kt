/*
 * Callbacks for connectivity switching between connected and disconnected.
 */
package app.lifecycle

interface NetworkListener {
    fun onNetworkConnected()

    fun onNetworkDisconnected()
}
