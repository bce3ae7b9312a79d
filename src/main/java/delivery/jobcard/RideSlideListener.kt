/*
 * Callbacks for the ride slide: a render signal, height and padding changes paired with the
 * slide's visibility, and ride updates.
 */
package delivery.jobcard

import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel

interface RideSlideListener {
    fun onRender()
    fun onSlideHeightChanged(slideVisible: Boolean, height: Int)
    fun onPaddingChanged(slideVisible: Boolean, height: Int)
    fun onRideUpdated(ride: RideModel, deliveryRide: DeliveryRideModel)
}
