package apiendpoint

/**
 * The chat server's REST endpoints, under the name this package's requests use.
 */
typealias ApiEndpoint = endpoint.ApiEndpoint
