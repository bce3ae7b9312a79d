/*
 * Root abstract exception whose message and cause are overriding properties, not Exception
 * constructor arguments.
 */
package io.cyvenor.tada.common.base

abstract class TadaException(
  override val message: String?,
  override val cause: Throwable? = null
) : Exception()
