package apiclient

import app.network.ApiRequest
import com.google.gson.JsonObject

internal interface ApiClient {
    /**
     * Mutable so the host can change. HttpApiClient restores a saved host from preferences on
     * init.
     */
    var baseUrl: String
    fun send(request: ApiRequest, sessionKey: String?): JsonObject
    fun cancelAllRequests()
    fun evictAllConnections()
    /**
     * Cancel HTTP request by request id
     * @return Boolean - true if requested request id found, false otherwise.
     */
    @Throws(InterruptedException::class)
    fun cancelRequest(requestId: String?): Boolean
}
