/*
 * Callback that delivers a nullable list of ReportCategoryInfo and a nullable SendbirdException.
 */
package app.callback

import app.channel.ReportCategoryInfo
import com.sendbird.android.exception.SendbirdException

fun interface ReportCategoryListHandler {
    fun onResult(reportCategoryInfoList: List<ReportCategoryInfo>?, e: SendbirdException?)
}
