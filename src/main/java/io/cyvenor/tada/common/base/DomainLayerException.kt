/*
 * Abstract base for domain-layer failures, passing message and optional cause up to TadaException.
 */
package io.cyvenor.tada.common.base

abstract class DomainLayerException(message: String?, cause: Throwable? = null) :
  TadaException(message, cause)
