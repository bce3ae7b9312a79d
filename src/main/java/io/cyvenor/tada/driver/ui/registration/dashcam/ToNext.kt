/*
 * Adds the effect that makes the screen show a toast and move to the next step.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam

data object ToNext : DashCamEffect
