/*
 * Names the OkHttp client variants HttpApiClient selects per request.
 */
package apiclient

enum class HttpClientType(internal val value: String) {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync")
}
