/*
 * Declares one more effect of the sealed set, kept in its own file.
 */
package io.cyvenor.tada.driver.ui.registration.tbl

data object ToNext : RegistrationTransportBusinessLicenseEffect
