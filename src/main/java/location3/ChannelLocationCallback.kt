/*
 * Forwards location callbacks into a producer channel, closing the channel with a wrapped
 * exception when an error is reported.
 */
package location3

import android.location.Location
import kotlinx.coroutines.channels.ProducerScope

internal class ChannelLocationCallback(
    private val channel: ProducerScope<Location>
) : LocationUpdateCallback {
    override fun onLocationErrorResult(throwable: Throwable) {
        channel.close(Exception("location result error: $throwable"))
    }

    override fun onLocationResult(result: Location) {
        try {
            // Non-suspending send, so a location the channel rejects is dropped.
            channel.trySend(result)
        } catch (e: Exception) {
        }
    }
}
