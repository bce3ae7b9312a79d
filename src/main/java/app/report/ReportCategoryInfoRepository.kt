package app.report

import app.channel.ReportCategoryInfo
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.getAsJsonObjectList
import app.json.getBooleanOrDefault
import app.json.getStringOrNull
import app.request.ReportCategoryRequest
import com.sendbird.android.exception.SendbirdException

/**
 * The categories under which the current user may report a user, a channel or a message, fetched
 * once from the server and kept.
 */
internal class ReportCategoryInfoRepository(private val context: SendbirdContext) {
    @Volatile
    private var categories: List<ReportCategoryInfo>? = null

    /** The categories, fetched on the first call; blocks the calling thread. */
    @Synchronized
    @Throws(SendbirdException::class)
    fun getCategoriesBlocking(): List<ReportCategoryInfo> {
        categories?.let { return it }
        return when (val response = context.requestQueue.sendOnCurrentThread(ReportCategoryRequest())) {
            is Response.Success -> response.value.getAsJsonObjectList("report_categories", emptyList())
                .mapNotNull { json ->
                    json.getStringOrNull("name")?.let { ReportCategoryInfo.create(it, json.getBooleanOrDefault("is_custom", false)) }
                }
                .also { categories = it }
            is Response.Failure -> throw response.e
        }
    }
}
