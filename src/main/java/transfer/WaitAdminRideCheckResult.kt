package transfer

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.response.DeliveryRideModel

/** Each result of waiting for the admin's check of a transfer ride at the warehouse. */
typealias WaitAdminRideCheckResult = Resource<DeliveryRideModel>
