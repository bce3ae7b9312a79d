package io.cyvenor.tada.driver.model.response

/**
 * The pay status a ride carries before the server has sent one.
 */
enum class RidePayStatus(val key: Int) {
    UNKNOWN(-1)
}

/**
 * The product-type codes of a ride: a one-time ride, or a single ride of a subscription.
 */
const val RIDE_PRODUCT_TYPE_ONE_TIME = 0
const val RIDE_PRODUCT_TYPE_SUBSCRIPTION_SINGLE = 1
