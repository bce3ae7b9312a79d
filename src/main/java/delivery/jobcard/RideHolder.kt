/*
 * Holds a ride and its delivery details as a pair. setRide must run before ride or delivery is
 * read, or the lateinit fields throw.
 */
package delivery.jobcard

import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import app.models2.BaseViewModel

class RideHolder : BaseViewModel() {
    private lateinit var _ride: RideModel
    private lateinit var _deliveryRide: DeliveryRideModel

    val ride: RideModel get() = _ride
    val delivery: DeliveryRideModel get() = _deliveryRide

    fun setRide(ride: RideModel, deliveryRideModel: DeliveryRideModel) {
        _ride = ride
        _deliveryRide = deliveryRideModel
    }
}
