package app.request3

import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * The DNS of the chat client's HTTP and socket connections: the system's. [dnsLookUpResult] tells
 * how the last lookup went; a fallback resolver is not used.
 */
internal class SendbirdDns(private val useDnsFallback: Boolean) : Dns {
    @Volatile
    var dnsLookUpResult: DnsFallbackState? = DnsFallbackState.NEVER_TRIED
        private set

    override fun lookup(hostname: String): List<InetAddress> = try {
        Dns.SYSTEM.lookup(hostname).also { dnsLookUpResult = DnsFallbackState.SUCCEEDED_WITH_DEFAULT_DNS }
    } catch (e: UnknownHostException) {
        dnsLookUpResult = DnsFallbackState.FAILED_AFTER_DEFAULT_DNS
        throw e
    }

    /** A resolver of its own for one connection. */
    fun copy(): SendbirdDns = SendbirdDns(useDnsFallback)
}
