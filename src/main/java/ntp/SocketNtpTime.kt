/*
 * Performs one SNTP client exchange over UDP and records the server clock offset, the corrected
 * time, the matching elapsedRealtime and the round-trip delay. loadTimeInMillis writes a 48-byte
 * request with the local transmit time, sends it on the socket from openSocket and reads the reply
 * into the same buffer. It then validates the header and derives offset and delay from the four
 * timestamps. The host overload resolves the name and uses the port from a system property, or 123
 * when that is unset.
 */
package ntp

import android.os.SystemClock

import io.cyvenor.tada.net.sntp.InvalidServerReplyException

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

open class SocketNtpTime : NtpTime() {
    companion object {
        /** The system property driver.ntp.port when it is set, with driver.ntp.server. */
        private val NTP_PORT = Integer.getInteger("driver.ntp.port", 123)
        private const val NTP_PACKET_SIZE = 48
        // seconds between 1900-01-01 (NTP epoch) and 1970-01-01 (Unix epoch)
        private const val OFFSET_1900_TO_1970 = 2208988800L
        private const val MS_PER_SECOND = 1000L
    }

    @Throws(InvalidServerReplyException::class)
    private fun validateResponse(leap: Byte, mode: Byte, stratum: Int, transmitTime: Long) {
        // A leap indicator of 3 means the server clock is unsynchronized.
        if (leap == 0x03.toByte()) {
            throw InvalidServerReplyException("UnSynchronized server")
        }
        // Only server (4) or broadcast (5) replies are accepted, and stratum must fall in 1 to 15.
        if (mode != 0x04.toByte() && mode != 0x05.toByte()) {
            throw InvalidServerReplyException("UnTrusted mode: " + mode)
        }
        if (stratum == 0 || stratum > 15) {
            throw InvalidServerReplyException("UnTrusted stratum: $stratum")
        }
        // readTimestamp maps an all-zero field to 0, so this catches a server that sent no
        // transmit time.
        if (transmitTime == 0L) {
            throw InvalidServerReplyException("Zero transmitTime")
        }
    }

    /**
     * Reads four bytes big-endian as an unsigned 32-bit value, where each branch turns a negative
     * signed byte into 128..255; for example, byte -1 (0xFF) becomes 128 + 127 = 255.
     */
    private fun readUInt32(buffer: ByteArray, offset: Int): Long {
        var i1 = buffer[offset].toInt()
        var i2 = buffer[offset + 1].toInt()
        var i3 = buffer[offset + 2].toInt()
        var i4 = buffer[offset + 3].toInt()

        if (i1 and 0x80 == 0x80) {
            i1 = 128 + (i1 and 0x7F)
        }

        if (i2 and 0x80 == 0x80) {
            i2 = 128 + (i2 and 0x7F)
        }

        if (i3 and 0x80 == 0x80) {
            i3 = 128 + (i3 and 0x7F)
        }

        if (i4 and 0x80 == 0x80) {
            i4 = 128 + (i4 and 0x7F)
        }
        // Shifting as Long keeps a high top byte positive, so 0xFF shl 24 gives 4278190080 instead
        // of a negative Int.
        return (i1.toLong() shl 24) + (i2.toLong() shl 16) + (i3.toLong() shl 8) + i4
    }

    /**
     * Converts NTP seconds plus a 1/2^32 fraction to Unix milliseconds; for example, fraction
     * 0x80000000 gives 2147483648 * 1000 / 4294967296 = 500 ms.
     */
    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        val seconds = readUInt32(buffer, offset)
        val fraction = readUInt32(buffer, offset + 4)
        return if (seconds == 0L && fraction == 0L) {
            0
        } else {
            (seconds - OFFSET_1900_TO_1970) * MS_PER_SECOND + fraction * MS_PER_SECOND / 0x100000000L
        }
    }

    private fun writeTimestamp(buffer: ByteArray, offset: Int, timeInMillis: Long) {
        // Zero time writes eight zero bytes, which mirrors the zero case in readTimestamp.
        if (timeInMillis == 0L) {
            buffer.fill(0, offset, offset + 8)
        } else {
            val seconds = timeInMillis / MS_PER_SECOND
            val src = seconds + OFFSET_1900_TO_1970
            buffer[offset] = (src shr 24).toByte()
            buffer[offset + 1] = (src shr 16).toByte()
            buffer[offset + 2] = (src shr 8).toByte()
            buffer[offset + 3] = src.toByte() // seconds

            // Scales the leftover milliseconds to units of 2^-32 s; for example, 250 ms gives
            // 1073741824 (0x40000000), and only its top three bytes are written.
            val fraction = (timeInMillis - seconds * MS_PER_SECOND) * 0x100000000L / MS_PER_SECOND
            buffer[offset + 4] = (fraction shr 24).toByte()
            buffer[offset + 5] = (fraction shr 16).toByte()
            buffer[offset + 6] = (fraction shr 8).toByte()
            buffer[offset + 7] = (255.0 * Math.random()).toInt().toByte() // random
        }
    }

    /** The socket one exchange runs on; NetworkNtpTime binds it to a chosen network. */
    protected open fun openSocket(): DatagramSocket = DatagramSocket()

    /**
     * A failure to resolve the host also becomes false here.
     */
    fun loadTimeInMillis(host: String, timeout: Int) = try {
        loadTimeInMillis(
            InetAddress.getByName(host),
            NTP_PORT,
            timeout
        )
    } catch (e: Exception) {
        false
    }

    fun loadTimeInMillis(address: InetAddress, port: Int, timeout: Int) = try {
        openSocket().use {
            // Bounds the blocking receive, so a missing reply throws once the timeout passes and
            // the catch returns false.
            it.soTimeout = timeout
            val buffer = ByteArray(NTP_PACKET_SIZE)
            // The packet wraps buffer itself, so the header and timestamp written afterwards are
            // what gets sent.
            val sendPacket = DatagramPacket(buffer, buffer.size, address, port)
            // - byte 0 = header (LI=0 no warning, VN=3, Mode=3 client)
            buffer[0] = 0x1B.toByte()

            // - capture T_i1
            val requestTime = System.currentTimeMillis()
            // Monotonic ticks time the round trip, so changes to the wall clock during the
            // exchange do not affect latency.
            val requestTicks = SystemClock.elapsedRealtime()

            // - write T_i1
            writeTimestamp(buffer, 40, requestTime)
            it.send(sendPacket)

            // - receive T_i2 - T_i3
            val responsePacket = DatagramPacket(buffer, buffer.size)
            // The reply overwrites the request in the same buffer.
            it.receive(responsePacket)
            val responseTicks = SystemClock.elapsedRealtime()

            val latency = responseTicks - requestTicks
            // The local receive time is the send wall-clock time plus the monotonic latency rather
            // than a second wall-clock read.
            val responseTime = requestTime + latency

            // - read response
            val header = buffer[0]
            val originateTimestamp = readTimestamp(buffer, 24) // T_i1
            val receiveTimestamp = readTimestamp(buffer, 32) // T_i2
            // With T1=1000, T2=1550, T3=1555 and T4=1080, the offset becomes (550 + 475) / 2 = 512
            // by integer division.
            val transmitTimestamp = readTimestamp(buffer, 40) // T_i3

            // - validate response
            validateResponse(
                ((header.toInt() shr 6) and 0x3).toByte(),
                (header.toInt() and 0x7).toByte(),
                buffer[1].toInt() and 0xff,
                transmitTimestamp
            )

            // - calculate T_offset = [ (T_i2 - T_i1) + (T_i3 - T_i4) ] / 2
            val offset = ((receiveTimestamp - originateTimestamp) + (transmitTimestamp - responseTime)) / 2

            // -- save --
            // - offset
            currentClockOffset = offset
            // - time
            currentNtpTimeInMillis = responseTime + offset
            // - reference
            currentNtpTimeReference = responseTicks
            // This is the round trip minus the server's hold time; for example, a latency of 80
            // with T3 - T2 = 5 gives a delay of 75.
            val delay = latency - (transmitTimestamp - receiveTimestamp)
            lastRoundTripTime = delay
        }
        true
    } catch (e: Exception) {
        // Any validation, socket or timeout error ends here, before any field is written, so the
        // fields keep their last successful values.
        e.printStackTrace()
        false
    }
}
