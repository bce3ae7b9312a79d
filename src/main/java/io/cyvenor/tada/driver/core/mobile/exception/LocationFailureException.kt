/*
 * Signals a location failure; the message is empty unless a caller passes one.
 */
package io.cyvenor.tada.driver.core.mobile.exception

class LocationFailureException(message: String = "") : Exception(message)
