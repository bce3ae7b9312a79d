/*
 * Creates a LocationClient from an Android Context.
 */
package location3

import android.content.Context

internal interface LocationClientFactory {
    fun createClient(context: Context): LocationClient
}
