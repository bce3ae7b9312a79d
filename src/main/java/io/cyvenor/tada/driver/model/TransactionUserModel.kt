/*
 * Kinds of transaction party, each with its string form.
 */
package io.cyvenor.tada.driver.model

enum class TransactionUserModel(val str: String) {
    DRIVER("Driver"),
    RIDER("Rider"),
    DELIVERY_VENDOR("DeliveryVendor")
}
