package app.network

import apiclient.HttpClientType
import app.user.User
import okhttp3.RequestBody

/**
 * One REST call of the chat client. Its subtype gives the method: [GetRequest] GET,
 * [PutRequest] PUT, [PostRequest] POST and [DeleteRequest] DELETE. [url] is the path from
 * the API host, with its ids already encoded.
 */
sealed interface ApiRequest {
    val url: String

    /** A request that needs a current user fails before it is sent when there is none. */
    val isCurrentUserRequired: Boolean get() = false
    val currentUser: User? get() = null

    /** Headers sent beside the client's own. */
    val customHeader: Map<String, String> get() = emptyMap()

    /** Which HTTP client sends it; uploads use the one with long timeouts. */
    val okHttpType: HttpClientType get() = HttpClientType.DEFAULT
    val isSessionKeyRequired: Boolean get() = true

    /** Whether a session error refreshes the session key and sends the request again. */
    val autoRefreshSession: Boolean get() = true

    /** Whether sending waits until the connection is up. */
    val waitUntilConnected: Boolean get() = false
    val logEnabled: Boolean get() = true

    /** Query parameters of a GET or DELETE. */
    val params: Map<String, String> get() = emptyMap()

    /** Query parameters that take several values, sent comma-separated. */
    val paramsWithListValue: Map<String, Collection<String>> get() = emptyMap()
}

/** A GET. */
interface GetRequest : ApiRequest

/** A PUT with a body. */
interface PutRequest : ApiRequest {
    val requestBody: RequestBody
}

/** A POST with a body. */
interface PostRequest : ApiRequest {
    val requestBody: RequestBody
}

/** A DELETE, with a body when it has one. */
interface DeleteRequest : ApiRequest {
    val requestBody: RequestBody? get() = null
}

/** A request that can be canceled by its id while it runs. */
interface CancellableRequest {
    val requestId: String
}
