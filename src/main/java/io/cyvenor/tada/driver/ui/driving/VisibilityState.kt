package io.cyvenor.tada.driver.ui.driving

/**
 * Whether the swipe button is shown.
 */
sealed interface VisibilityState {
    object VisibleState : VisibilityState

    object InvisibleState : VisibilityState
}
