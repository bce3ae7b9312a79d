/*
 * An extra RegistrationPdvlEffect that can extend that sealed interface because it shares its
 * package.
 */
package io.cyvenor.tada.driver.ui.registration.pdvl

data object ToNext : RegistrationPdvlEffect
