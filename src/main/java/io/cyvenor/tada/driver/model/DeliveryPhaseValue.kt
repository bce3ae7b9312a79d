/*
 * Marker annotation with source retention, so it is not kept at runtime.
 */
package io.cyvenor.tada.driver.model

@Retention(AnnotationRetention.SOURCE)
annotation class DeliveryPhaseValue
