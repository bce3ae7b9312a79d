/*
 * Abstract base for data-layer failures, passing message and optional cause up to TadaException.
 */
package io.cyvenor.tada.common.base

abstract class DataLayerException(message: String?, cause: Throwable? = null) :
  TadaException(message, cause)
