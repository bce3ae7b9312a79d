/*
 * A payload-free effect that joins the national ID effect set.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid

data object ToNext : NationalIdEffect
