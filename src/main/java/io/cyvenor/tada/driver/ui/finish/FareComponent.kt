/*
 * Fare kinds as enum constants, each holding one shared, settable view id returned fluently.
 */
package io.cyvenor.tada.driver.ui.finish

enum class FareComponent {
    TotalFare,
    TollFee,
    BookingFee,
    GantryFee;

    var id: Int? = null
        private set

    fun setViewId(viewId: Int): FareComponent {
        id = viewId
        return this
    }
}
