/*
 * Navigation effect that makes EquipmentScreen move the host registration activity to its next
 * step.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

data object ToNext : NavigationAction
