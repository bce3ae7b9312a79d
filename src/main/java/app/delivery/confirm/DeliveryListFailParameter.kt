/*
 * Input for the fail call: the deliveries to fail and the wait-time flag.
 */
package app.delivery.confirm

import io.cyvenor.tada.driver.model.response.Delivery

data class DeliveryListFailParameter(val failList: List<Delivery>, val ignoreWaitTime: Boolean)
