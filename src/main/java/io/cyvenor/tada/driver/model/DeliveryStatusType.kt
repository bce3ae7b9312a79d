/*
 * Delivery states; declaration order fixes each ordinal, RECOMMENDED first and UNSUPPORTED last.
 */
package io.cyvenor.tada.driver.model

enum class DeliveryStatusType {
    RECOMMENDED,
    ONTHEWAY,
    DELIVERING,
    COMPLETED,
    FAILED,
    UNSUPPORTED
}
