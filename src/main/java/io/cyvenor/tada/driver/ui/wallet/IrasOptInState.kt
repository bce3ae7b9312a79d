/*
 * A closed set of opt-in states, where only YearSelected carries a value.
 */
package io.cyvenor.tada.driver.ui.wallet

sealed interface IrasOptInState {
    data object Idle : IrasOptInState
    data object OptIn : IrasOptInState
    data object None : IrasOptInState
    /**
     * This is a plain class, so equality is by reference, not by year.
     */
    class YearSelected(val year: String) : IrasOptInState
}
