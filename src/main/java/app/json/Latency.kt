/*
 * Gives a response's round trip in milliseconds, from OkHttp's send and receive timestamps.
 */
package app.json

internal val okhttp3.Response.latency: Long
    get() {
        return receivedResponseAtMillis - sentRequestAtMillis
    }
