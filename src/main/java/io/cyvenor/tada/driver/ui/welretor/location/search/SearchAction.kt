/*
 * Lists the user actions the search screen handles. Only SelectLocation carries data, a nullable
 * LatLng.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search

import com.google.android.gms.maps.model.LatLng

sealed interface SearchAction {
    object ClearSearch : SearchAction
    object NavigateBack : SearchAction
    object Dismiss : SearchAction

    class SelectLocation(
        val latLng: LatLng?
    ) : SearchAction
}
