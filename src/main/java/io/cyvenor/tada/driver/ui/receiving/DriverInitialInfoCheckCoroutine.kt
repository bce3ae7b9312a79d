/*
 * Runs the initial driver-info check once, then clears tryAutoOnline so later calls skip it.
 */
package io.cyvenor.tada.driver.ui.receiving

fun ReceivingActivity.checkDriverInitialInfo() {
    if (tryAutoOnline) {
        driverViewModel.driverInitialInfoCheck(true)
        tryAutoOnline = false
    }
}
