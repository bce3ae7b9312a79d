/*
 * Exception carrying a message and an optional error code, null when omitted.
 */
package io.cyvenor.tada.common

class UiHandleException(val errorCode: String?, message: String) : Exception(message) {
  constructor(message: String) : this(null, message)
}
