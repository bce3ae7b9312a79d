package app.network

import app.json.UrlUtils

/**
 * The request's url with its query: each parameter encoded, list values comma-separated.
 */
fun getQueryUrl(request: ApiRequest): String {
    val pairs = request.params.map { (k, v) -> "${UrlUtils.urlEncodeUtf8(k)}=${UrlUtils.urlEncodeUtf8(v)}" } +
        request.paramsWithListValue.filterValues { it.isNotEmpty() }
            .map { (k, v) -> "${UrlUtils.urlEncodeUtf8(k)}=${UrlUtils.urlEncodeUtf8(v)}" }
    if (pairs.isEmpty()) return request.url
    val separator = if (request.url.contains('?')) "&" else "?"
    return request.url + separator + pairs.joinToString("&")
}
