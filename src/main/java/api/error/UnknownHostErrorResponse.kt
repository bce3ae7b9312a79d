package api.error

/**
 * No Connection Error Response
 */
object UnknownHostErrorResponse : ErrorResponse()
