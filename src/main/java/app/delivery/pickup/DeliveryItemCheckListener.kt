package app.delivery.pickup

import io.cyvenor.tada.driver.model.response.Delivery

/**
 * Reports a check toggle for one delivery, together with its list position.
 */
fun interface DeliveryItemCheckListener {
    /**
     * @param isCheck
     * true  = on/check
     * false = off/uncheck
     */
    fun onItemCheck(position: Int, delivery: Delivery?, isCheck: Boolean)
}
