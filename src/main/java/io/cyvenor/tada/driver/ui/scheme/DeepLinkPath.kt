/*
 * Lists the slash-free paths resolveDeepLink understands and looks a constant up by its string.
 */
package io.cyvenor.tada.driver.ui.scheme

import java.util.Locale

enum class DeepLinkPath(val path: String) {
    INBOX("inbox"),
    NEWS_DETAIL("newsdetail"),
    DRIVER_MISSIONS("driver_missions"),
    REVIEW("review"),
    DOCUMENT("document"),
    TUTORIAL("tutorial"),
    HISTORY("history"),
    PERSONAL_INFORMATION("personal_information"),
    WALLET("wallet"),
    JOB_HISTORY("job_history"),
    SERVICE_PREFERENCES("service_preferences"),
    ADVANCED_BOOKING("advanced_booking");

    companion object {
        private val pathMap = values().associateBy { it.path }

        /**
         * Lowercases with the root locale before the lookup, so "NewsDetail" finds NEWS_DETAIL; a
         * null or unknown path returns null.
         */
        fun fromPath(path: String?): DeepLinkPath? {
            return path?.lowercase(Locale.ROOT)?.let {pathMap[it]}
        }
    }
}
