/*
 * Stateless callable that tells any channel collection handler a huge gap was detected.
 */
package app.channel.collection

import app.callback.ChannelCollectionHandler

object HugeGapDispatcher : (ChannelCollectionHandler<*, *, *>) -> Unit {

    override operator fun invoke(handler: ChannelCollectionHandler<*, *, *>) {
        handler.onHugeGapDetected()
    }
}
