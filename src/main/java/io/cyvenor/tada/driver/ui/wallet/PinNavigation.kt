/*
 * Closed set of PIN flow navigation events, so a when over it can be exhaustive.
 */
package io.cyvenor.tada.driver.ui.wallet

sealed interface PinNavigation {
    object Start : PinNavigation
    object Finish : PinNavigation

    object Cancel : PinNavigation
    object Confirm : PinNavigation
}
