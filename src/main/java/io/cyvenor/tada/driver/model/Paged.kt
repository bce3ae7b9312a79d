/*
 * Pairs one list of items with a separate integer total, and is covariant in T.
 */
package io.cyvenor.tada.driver.model

data class Paged<out T : Any>(val content: List<T>, val totalElements: Int)
