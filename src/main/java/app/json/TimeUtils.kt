package app.json

/**
 * The device's clock.
 */
internal object TimeUtils {
    @JvmStatic
    fun getDeviceTimestamp(): Long = System.currentTimeMillis()
}

/** The device's clock in milliseconds. */
internal fun getDeviceTimestamp(): Long = TimeUtils.getDeviceTimestamp()
