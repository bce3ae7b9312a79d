package app.request

import app.network.ApiRequest2
import app.endpoint.ApiEndpoint

/**
 * Fixed endpoint with no parameters and no request body.
 */
internal class ReportCategoryRequest : ApiRequest2 {
    override var isCurrentUserRequired = false
    override val url = ApiEndpoint.REPORT_CATEGORY.publicUrl()
}
