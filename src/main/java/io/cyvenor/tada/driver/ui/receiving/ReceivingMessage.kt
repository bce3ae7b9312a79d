/*
 * Screen text marked as either a label or a hint.
 */
package io.cyvenor.tada.driver.ui.receiving

sealed class ReceivingMessage(val text: String) {
    class LabelText(text: String) : ReceivingMessage(text)

    class HintText(text: String) : ReceivingMessage(text)
}
