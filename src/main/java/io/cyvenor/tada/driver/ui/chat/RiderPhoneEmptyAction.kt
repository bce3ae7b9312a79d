/*
 * No-op callback for the rider phone dialog's other option.
 */
package io.cyvenor.tada.driver.ui.chat

internal object RiderPhoneEmptyAction : () -> Unit {
    override fun invoke() { }
}
