/*
 * Holds an optional error type string, nested inside error responses.
 */
package api.error

data class ErrorData @JvmOverloads constructor(
  val type: String? = null
)
