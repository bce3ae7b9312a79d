/*
 * Holds each sub-request's result; a field stays null when its delivery list was empty.
 */
package app.delivery.confirm

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.response.Delivery

data class DeliveryFailOrPickUpResponse(val deliveryListPickupWithFileByIdRequest: Resource<List<Delivery>>? = null, val deliveryListFailRequest: Resource<List<Delivery>>? = null)
