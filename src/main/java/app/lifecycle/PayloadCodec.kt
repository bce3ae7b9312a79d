/*
 * Converts JSON objects to and from Base64 byte payloads, optionally masked by XOR-ing each byte
 * with its index modulo 256; decoding with masked set to true reverses encodePayload.
 */
package app.lifecycle

import chat.init.SendbirdChat
import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import logging.Logger
import kotlin.experimental.xor

internal fun ByteArray.decodePayload(masked: Boolean): JsonObject? {
    return try {
        // Masking is its own inverse: the byte at index 300 is XORed with 44 in both directions.
        val bytes = if (masked) this.mapIndexed { index, byte ->
            byte xor (index and 255).toByte()
        }.toByteArray() else this.copyOf()
        JsonParser.parseString(String(Base64.decode(bytes, Base64.DEFAULT))).asJsonObject
    } catch (e: IllegalArgumentException) {
        Logger.warn(e)
        null
    } catch (e: JsonSyntaxException) {
        Logger.warn(e)
        null
    } catch (e: Exception) {
        Logger.warn(e)
        null
    }
}

internal fun JsonObject.encodePayload(): ByteArray {
    // Mutates the receiver: a version property is added before encoding.
    addProperty("version", SendbirdChat.getSdkVersion())
    return this.toString().toByteArray().let { bytes ->
        Base64.encode(bytes, Base64.DEFAULT).mapIndexed { index, byte ->
            byte xor (index and 255).toByte()
        }.toByteArray()
    }
}
