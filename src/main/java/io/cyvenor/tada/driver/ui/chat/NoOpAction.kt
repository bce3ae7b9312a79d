/*
 * A shared function object that does nothing, used as a dialog's cancel listener.
 */
package io.cyvenor.tada.driver.ui.chat

// No-op lambda
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {}
}
