/*
 * Adds a RegistrationDmvEffect that carries no data, for moving on to the next step.
 */
package io.cyvenor.tada.driver.ui.registration.dmv

data object ToNext : RegistrationDmvEffect
