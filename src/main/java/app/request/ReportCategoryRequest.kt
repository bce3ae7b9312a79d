/*
 * Builds a GET to the report category endpoint, with no URL arguments.
 */
package app.request

import app.network.GetRequest
import app.endpoint.ApiEndpoint

internal class ReportCategoryRequest : GetRequest {
    override var isCurrentUserRequired = false
    override val url = ApiEndpoint.REPORT_CATEGORY.publicUrl()
}
