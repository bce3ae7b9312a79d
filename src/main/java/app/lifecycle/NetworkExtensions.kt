/*
 * A network counts as online only when it has both the internet and validated capabilities.
 */
package app.lifecycle

import android.net.NetworkCapabilities

val NetworkCapabilities.isOnline: Boolean
    get() = hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
