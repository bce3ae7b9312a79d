/*
 * Adds one more InspectionEffect case, declared in its own file.
 */
package io.cyvenor.tada.driver.ui.registration.inspection

data object ToNext : InspectionEffect
