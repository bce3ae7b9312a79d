/*
 * Listener that receives a possibly null location from a lookup.
 */
package location3

import android.location.Location

interface OnLocationArrivedListener {
    fun onLocationArrived(location: Location?)
}
