/*
 * Reacts to a detected fake location by showing the activity's warning toast.
 */
package io.cyvenor.tada.driver.ui.receiving

fun ReceivingActivity.onFakeLocationDetected() {
    showFakeLocationDetectedToast()
}
