/*
 * A null Uri or a Uri without a host yields false, and the host comparison ignores case.
 */
package app.extension

import android.net.Uri

fun Uri?.isHostEqualsTo(targetHost: String): Boolean = this?.host.equals(targetHost, ignoreCase = true)
