/*
 * View helpers for the warehouse list: a click stream that drops rapid repeats, and a one-line
 * address text for a Location.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import com.jakewharton.rxbinding2.view.RxView
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.cyvenor.tada.driver.model.response.Location
import app.util2.isNotNullNorEmpty
import java.util.concurrent.TimeUnit

fun View.throttledClicks(): Observable<Unit> {
    return RxView.clicks(this)
        .map(com.jakewharton.rxbinding2.internal.AnyToUnit)
        .throttleFirst(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
}

// The name is left out when the address already begins with it.
fun Location.formatAddress(separator: CharSequence = ", "): String {
    // Both parts blank gives an empty string; otherwise blank parts are dropped before joining,
    // e.g. name "Depot" and address "5 Main St" give "Depot, 5 Main St".
    return when {
        name.isNullOrBlank() && address.isBlank() -> ""
        name.isNotNullNorEmpty() && address.startsWith(name?:"") -> address
        else -> listOf(name, address)
            .filterNot(String?::isNullOrBlank)
            .joinToString(separator = separator)
    }
}
