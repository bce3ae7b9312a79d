/*
 * Error payload that server JSON bodies or thrown exceptions are mapped into.
 */
package api.error

open class ErrorResponse(
    var error: String? = null,
    var message: String? = null,
    val data: ErrorData? = null,
    val throttleSeconds: Long? = null,
    var code: String? = null
)
