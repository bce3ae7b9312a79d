/*
 * Remote loads, and cache loads from a chunk, count as continuous.
 */
package app.message2

sealed class MessageSource {
    object Remote: MessageSource()
    data class Cache(val fromChunk: Boolean): MessageSource()

    fun isContinuous() = this is Remote || (this is Cache && this.fromChunk)
}
