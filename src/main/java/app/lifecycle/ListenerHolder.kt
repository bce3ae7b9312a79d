/*
 * Pairs a listener with a flag marking it as internal.
 */
package app.lifecycle

internal data class ListenerHolder<T>(val listener: T, val isInternal: Boolean)
