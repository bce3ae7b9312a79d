/*
 * Holds the current ride with its delivery details and publishes slide layout changes as LiveData
 * of visibility, height and whether only padding should change. setRide must run before ride or
 * delivery is read, since both are lateinit.
 */
package delivery.jobcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import app.models2.BaseViewModel

class RideSlideViewModel : BaseViewModel() {
    private lateinit var _ride: RideModel
    private lateinit var _deliveryRide: DeliveryRideModel

    val ride: RideModel get() = _ride
    val delivery: DeliveryRideModel get() = _deliveryRide

    private val slideLayoutInfoData = MutableLiveData<Triple<Boolean, Int, Boolean>>()
    val slideLayoutInfo: LiveData<Triple<Boolean, Int, Boolean>> get() = slideLayoutInfoData

    /**
     * Defaults to visible until any layout info has been posted.
     */
    val slideVisible: Boolean get() = slideLayoutInfoData.value?.first ?: true

    fun setRide(ride: RideModel, deliveryRideModel: DeliveryRideModel) {
        _ride = ride
        _deliveryRide = deliveryRideModel
    }

    fun updateSlideLayoutInfo(isShow: Boolean, height: Int, onlyChangePadding: Boolean = false) {
        // Setting value directly must happen on the main thread.
        slideLayoutInfoData.value = Triple(isShow, height, onlyChangePadding)
    }

}
