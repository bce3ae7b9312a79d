/*
 * Routes loadNtpTime to the matching concrete type by overload: the two without a Network accept
 * SocketNtpTime instances, and the two with a Network accept NetworkNtpTime instances. Any other
 * receiver throws UnsupportedOperationException rather than returning false.
 */
package ntp

import android.annotation.TargetApi
import android.net.Network
import android.os.Build

import java.net.InetAddress

/**
 * A failed exchange returns false from loadTimeInMillis, so the type mismatch is the only failure
 * that throws.
 */
fun NtpTime.loadNtpTime(host: String, timeout: Int): Boolean {
    return if (this is SocketNtpTime)
        loadTimeInMillis(host, timeout)
    else
        throw UnsupportedOperationException()
}

fun NtpTime.loadNtpTime(address: InetAddress, port: Int, timeout: Int): Boolean {
    return if (this is SocketNtpTime)
        loadTimeInMillis(address, port, timeout)
    else
        throw UnsupportedOperationException()
}

/**
 * The Network overloads only exist for API 26 and above, matching the instances that create
 * returns there.
 */
@TargetApi(Build.VERSION_CODES.O)
fun NtpTime.loadNtpTime(host: String, timeout: Int, network: Network): Boolean {
    return if (this is NetworkNtpTime)
        loadTimeInMillis(host, timeout, network)
    else
        throw UnsupportedOperationException()
}

@TargetApi(Build.VERSION_CODES.O)
fun NtpTime.loadNtpTime(address: InetAddress, port: Int, timeout: Int, network: Network): Boolean {
    return if (this is NetworkNtpTime)
        loadTimeInMillis(address, port, timeout, network)
    else
        throw UnsupportedOperationException()
}
