/*
 * Wraps the array without copying, so later writes to it show through the buffer.
 */
package app.mapper2

import coil.request.Options

import java.nio.ByteBuffer

class ByteArrayMapper : DataMapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
