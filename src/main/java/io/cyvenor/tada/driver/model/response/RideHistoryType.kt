/*
 * Names the kinds of ride history entry, with no data per kind.
 */
package io.cyvenor.tada.driver.model.response

enum class RideHistoryType {
    KhStreetHailingHistory,
    SgQrPayHistory,
    DeliveryHistory,
    CancellationRewardHistory,
    AppOrderHistory
}
