package io.cyvenor.tada.driver.ui.driving

/**
 * Shared stateless callback for places that need an action but have nothing to do.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
