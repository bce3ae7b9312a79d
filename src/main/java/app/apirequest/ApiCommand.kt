package app.apirequest

import apiclient.HttpClientType
import app.network.GetRequest

/**
 * A GET of the API host's root that opens a connection of the HTTP client of [mode] once a login
 * succeeds, so that the first real request does not wait for it.
 */
internal class ApiCommand(mode: HttpClientType) : GetRequest {
    override val url: String = "/"
    override val okHttpType: HttpClientType = mode
    override val isSessionKeyRequired: Boolean = false
    override val autoRefreshSession: Boolean = false
    override val logEnabled: Boolean = false
}
