package ntp

import android.annotation.TargetApi
import android.net.Network
import android.os.Build
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * The NtpTime that NtpTime.create() returns on API 26 and above: the socket exchange of
 * SocketNtpTime, with overloads that resolve the host and send the request on a given Network.
 */
@TargetApi(Build.VERSION_CODES.O)
class NetworkNtpTime : SocketNtpTime() {
    private companion object {
        const val NTP_PORT = 123
    }

    /** The network the next exchange binds its socket to; null uses the default network. */
    private var boundNetwork: Network? = null

    override fun openSocket(): DatagramSocket =
        super.openSocket().also { socket -> boundNetwork?.bindSocket(socket) }

    fun loadTimeInMillis(host: String, timeout: Int, network: Network): Boolean = try {
        loadTimeInMillis(network.getByName(host), NTP_PORT, timeout, network)
    } catch (e: Exception) {
        false
    }

    @Synchronized
    fun loadTimeInMillis(address: InetAddress, port: Int, timeout: Int, network: Network): Boolean {
        boundNetwork = network
        return try {
            loadTimeInMillis(address, port, timeout)
        } finally {
            boundNetwork = null
        }
    }
}
