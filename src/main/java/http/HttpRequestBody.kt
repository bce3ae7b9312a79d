package http

/**
 * The body of a chat REST request: OkHttp's request body.
 */
typealias HttpRequestBody = okhttp3.RequestBody
