/*
 * Abstract base for presentation-layer failures, passing message and optional cause up to
 * TadaException.
 */
package io.cyvenor.tada.common.base

abstract class PresentationLayerException(message: String?, cause: Throwable? = null) :
  TadaException(message, cause)
