package io.cyvenor.tada.driver.ui.receiving

/**
 * Action that does nothing.
 */
internal object ReceivingActivityNoOpAction : () -> Unit {
    /**
     * Stateless object, so one instance serves every caller.
     */
    override operator fun invoke() { /* no op */
    }
}
