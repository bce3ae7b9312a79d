package config

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the device's advertising id from Google Play services. Blocks, so it is called off the
 * main thread; an empty string when the id can't be had.
 */
object AdvertisingIdProvider {

    fun getAdId(context: Context): String =
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }
            .getOrNull()
            .orEmpty()
}
